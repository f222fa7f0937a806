package com.tencent.component.thread;

/**
 * A unit of work for the thread pool. The context tells the task whether it was cancelled.
 */
public interface ThreadTask {
    Object run(ThreadContext context);
}
