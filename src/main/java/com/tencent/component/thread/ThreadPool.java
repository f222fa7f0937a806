/*
 * Adapts a Job to a ThreadTask and submits it to the shared ThreadManager at normal priority.
 */
package com.tencent.component.thread;

/**
 * The older name of the shared pool, taking Jobs.
 */
public final class ThreadPool {
    private static final ThreadPool instance = new ThreadPool();

    public static ThreadPool getInstance() {
        return instance;
    }

    public Future submit(final Job job) {
        return ThreadManager.getInstance().submit(new ThreadTask() {
            @Override
            public Object run(ThreadContext context) {
                // The cast holds because the context passed in is the TaskFuture itself, which
                // implements JobContext.
                return job.run((JobContext) context);
            }
        });
    }
}
