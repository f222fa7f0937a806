/*
 * Holds one process-wide ThreadManager for all downloads. submit passes the task, listener and
 * priority straight to it and returns the future that DownloadTask.cancel uses.
 */
package com.tencent.component.network.downloader.impl;

import com.tencent.component.thread.Priority;
import com.tencent.component.thread.ThreadFuture;
import com.tencent.component.thread.ThreadManager;
import com.tencent.component.thread.ThreadTask;
import com.tencent.component.thread.ThreadTaskListener;

/**
 * The downloader's own pool, so downloads never wait behind decodes.
 */
public final class DownloadThreadPool {
    private static final DownloadThreadPool instance = new DownloadThreadPool();
    private final ThreadManager pool = new ThreadManager("Download-ThreadPool", 3);

    public static DownloadThreadPool getInstance() {
        return instance;
    }

    public ThreadFuture submit(ThreadTask task, ThreadTaskListener listener, Priority priority) {
        return pool.submit(task, listener, priority);
    }
}
