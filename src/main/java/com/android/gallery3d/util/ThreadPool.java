package com.android.gallery3d.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the gallery's jobs (image decoding) on a few background threads.
 */
public class ThreadPool {

    /**
     * A piece of work; it should look at jc.isCancelled() now and then and give up when asked.
     */
    public interface Job<T> {
        T run(JobContext jc);
    }

    public interface JobContext {
        boolean isCancelled();
    }

    /** A context for running a job on the caller's own thread; it is never cancelled. */
    public static final JobContext JOB_CONTEXT_STUB = new JobContext() {
        @Override
        public boolean isCancelled() {
            return false;
        }
    };

    private final ExecutorService mExecutor = new ThreadPoolExecutor(2, 4, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    /**
     * Queues the job; cancelling the returned future makes its context report cancelled.
     */
    public <T> Future<T> submit(final Job<T> job) {
        final Future<T>[] self = new Future[1];
        final JobContext jc = new JobContext() {
            @Override
            public boolean isCancelled() {
                return self[0] != null && self[0].isCancelled();
            }
        };
        self[0] = mExecutor.submit(new Callable<T>() {
            @Override
            public T call() {
                return job.run(jc);
            }
        });
        return self[0];
    }
}
