package com.tencent.component.thread;

/**
 * Something tasks are submitted to. DEFAULT_JOB_CONTEXT (also DEFAULT_CONTEXT) is a context that is
 * never cancelled, for running task code directly on the caller's thread.
 */
public interface TaskExecutor {
    JobContext DEFAULT_JOB_CONTEXT = new TaskFuture(null, Priority.NORMAL);
    JobContext DEFAULT_CONTEXT = DEFAULT_JOB_CONTEXT;

    TaskFuture submit(ThreadTask task);
}
