/*
 * Wraps a ThreadPoolExecutor whose queue is a PriorityBlockingQueue, so queued TaskFutures wait in
 * compareTo order. Each submit overload wraps its task in a new TaskFuture, attaches at most one
 * kind of listener and hands the future to the executor. The shared instance is created on first
 * use.
 */
package com.tencent.component.thread;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A priority thread pool: a fixed number of worker threads take the waiting task with the highest
 * priority first. getInstance() is the app's shared pool; ThreadPool, TaskExecutor and AsyncTask
 * run their work on it too. Named pools are made with the constructor.
 */
public class ThreadManager implements TaskExecutor {
    private static volatile ThreadManager instance;

    private final ThreadPoolExecutor executor;

    public ThreadManager(final String name, int threads) {
        // A counter per pool, so the threads are named ThreadManager-1, ThreadManager-2 and so on.
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
        // Core and maximum sizes are equal, so extra tasks wait in the unbounded queue instead of
        // adding threads. Queued entries are compared with each other, so only TaskFutures go in,
        // and execute() wraps plain Runnables into one.
        executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(), factory);
        // Idle workers, core ones included, end after 30 seconds and are recreated when work
        // arrives.
        executor.allowCoreThreadTimeOut(true);
    }

    public static ThreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    // At least two workers: 8 cores give 8 workers, 1 core gives 2.
                    instance = new ThreadManager("ThreadManager", Math.max(2, Runtime.getRuntime().availableProcessors()));
                }
            }
        }
        return instance;
    }

    public static TaskExecutor getDefaultExecutor() {
        return getInstance();
    }

    @Override
    public TaskFuture submit(ThreadTask task) {
        return submit(task, (ThreadTaskListener) null, Priority.NORMAL);
    }

    public TaskFuture submit(ThreadTask task, TaskFutureListener listener) {
        TaskFuture future = new TaskFuture(task, Priority.NORMAL);
        // Each submit sets only one kind of listener; this overload always uses NORMAL priority.
        future.futureListener = listener;
        executor.execute(future);
        return future;
    }

    public TaskFuture submit(ThreadTask task, ThreadTaskListener listener, Priority priority) {
        TaskFuture future = new TaskFuture(task, priority);
        future.threadListener = listener;
        executor.execute(future);
        return future;
    }

    public void execute(final Runnable runnable) {
        submit(new ThreadTask() {
            @Override
            public Object run(ThreadContext context) {
                // Runs on a worker; an exception is logged by TaskFuture.run and is not rethrown.
                runnable.run();
                return null;
            }
        });
    }
}
