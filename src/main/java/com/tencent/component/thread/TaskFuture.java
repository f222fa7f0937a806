/*
 * The pool's priority queue orders futures with compareTo. run() tells the listeners, runs the
 * task at background thread priority unless it was cancelled, then stores the result under the
 * monitor and wakes the get() callers. cancel() and setCancelListener() share that monitor, so a
 * listener is called whether it was set before or after the cancel.
 */
package com.tencent.component.thread;

import android.os.Process;

import com.tencent.component.utils.LogUtil;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One submitted task: it is the queue entry of the pool, the task's context while it runs and the
 * caller's future. A task cancelled before it starts is not run, but its listeners still hear of
 * it, with a null result.
 */
public class TaskFuture implements Future, JobContext, Runnable, Comparable<TaskFuture> {
    private static final AtomicLong sequence = new AtomicLong();

    private final ThreadTask task;
    private final Priority priority;
    /**
     * Taken when the future is built, so equal priorities keep submit order; the counter is shared
     * by every pool.
     */
    private final long order = sequence.getAndIncrement();
    ThreadTaskListener threadListener;
    TaskFutureListener futureListener;

    private volatile boolean cancelled;
    private boolean done;
    private Object result;
    private CancelListener cancelListener;
    private int mode;

    /**
     * Package-private, so futures come from ThreadManager.submit or from TaskExecutor's default
     * context, whose null task runs nothing.
     */
    TaskFuture(ThreadTask task, Priority priority) {
        this.task = task;
        this.priority = priority == null ? Priority.NORMAL : priority;
    }

    @Override
    public void run() {
        if (threadListener != null) threadListener.onStart(this);
        if (futureListener != null) futureListener.onTaskBegin(this);
        Object value = null;
        // A future cancelled while queued still reaches this point: it skips the task, stores null
        // and fires both listeners.
        if (task != null && !cancelled) {
            // Lowers the worker thread's priority and does not restore it, so later tasks on the
            // same thread also run at that priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            try {
                value = task.run(this);
            } catch (Throwable t) {
                // A throwing task is logged and counts as done with a null result, so the worker
                // and any waiting get() carry on.
                LogUtil.e("ThreadManager", "task " + task + " failed", t);
            }
        }
        synchronized (this) {
            result = value;
            done = true;
            // Cleared once the task has finished, so a later cancel() no longer calls the
            // listener.
            cancelListener = null;
            notifyAll();
        }
        if (threadListener != null) threadListener.onComplete(this);
        if (futureListener != null) futureListener.onTaskDone(this);
    }

    @Override
    public void cancel() {
        CancelListener listener;
        synchronized (this) {
            // A repeated cancel() stops here and does nothing.
            if (cancelled) return;
            cancelled = true;
            listener = cancelListener;
        }
        // Called outside the monitor, on the cancelling thread rather than the worker.
        if (listener != null) listener.onCancel();
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized Object get() {
        boolean interrupted = false;
        // Loops because wait() can wake spuriously; an interrupt is remembered rather than thrown,
        // and is restored once the task is done.
        while (!done) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) Thread.currentThread().interrupt();
        return result;
    }

    @Override
    public void waitDone() {
        get();
    }

    /**
     * What the task returned; blocks until it has run.
     */
    public Object getResult() {
        return get();
    }

    @Override
    public void setCancelListener(CancelListener listener) {
        boolean alreadyCancelled;
        synchronized (this) {
            cancelListener = listener;
            alreadyCancelled = cancelled;
        }
        if (listener != null && alreadyCancelled) listener.onCancel();
    }

    /**
     * Records the resources the task uses (0 for none); the pool does not limit by mode.
     */
    @Override
    public void setMode(int mode) {
        // Only stored; nothing in this class reads it.
        this.mode = mode;
    }

    @Override
    public void setPriority(int threadPriority) {
        // Changes the priority of the calling thread, which is the worker only when the running
        // task itself calls this.
        Process.setThreadPriority(threadPriority);
    }

    @Override
    public int compareTo(TaskFuture other) {
        // Reversed so that HIGH sorts first in the queue: a HIGH future compared with a NORMAL one
        // gives a negative number, which puts it ahead.
        int byPriority = other.priority.compareTo(priority);
        // Ties fall back to order: two NORMAL futures numbered 5 and 7 run 5 first.
        return byPriority != 0 ? byPriority : Long.compare(order, other.order);
    }
}
