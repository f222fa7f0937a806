package com.tencent.component.network.downloader;

import com.tencent.component.thread.ThreadFuture;

/**
 * One download of a url into a file, as handed out by ImageDownloader.
 */
public class DownloadTask {
    public final String url;
    public final String path;
    volatile boolean cancelled;
    ThreadFuture future;

    DownloadTask(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public void cancel() {
        cancelled = true;
        ThreadFuture f = future;
        if (f != null) f.cancel();
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
