package com.tencent.albummanage.business.download;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A pool of its own to run some downloads in (see DownloadProcessStrategy.getDownloadPool).
 */
public class DownloadPool implements Executor {
    private final ExecutorService executor;

    public DownloadPool(int threads) {
        executor = Executors.newFixedThreadPool(threads);
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
