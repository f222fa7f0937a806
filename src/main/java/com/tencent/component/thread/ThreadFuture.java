package com.tencent.component.thread;

/**
 * The handle of a submitted task: get() and waitDone() block until the task has run (or was
 * dropped after a cancel).
 */
public interface ThreadFuture extends ThreadHandle {
    boolean isCancelled();

    boolean isDone();

    Object get();

    void waitDone();
}
