package com.tencent.component.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs doInBackground on the shared pool; onPreExecute runs in execute, onPostExecute on the main
 * thread afterwards unless the task was cancelled.
 */
public abstract class AsyncTask<Params, Progress, Result> {
    private static Handler mainHandler;
    private volatile TaskFuture future;
    private volatile boolean cancelled;

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        synchronized (AsyncTask.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        onPreExecute();
        future = ThreadManager.getInstance().submit(new ThreadTask() {
            @Override
            public Object run(ThreadContext context) {
                final Result result = doInBackground(params);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) onPostExecute(result);
                    }
                });
                return result;
            }
        });
        return this;
    }

    /**
     * A task not yet started is dropped; a running one finishes, without onPostExecute.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        TaskFuture f = future;
        if (f != null) f.cancel();
        return true;
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
