package com.tencent.component.thread;

/**
 * Called on the worker thread before the task runs and after it has finished.
 */
public interface ThreadTaskListener {
    void onStart(ThreadFuture future);

    void onComplete(ThreadFuture future);
}
