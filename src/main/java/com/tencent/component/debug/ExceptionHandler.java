/*
 * Handles a Throwable in two steps. First, ExceptionManager is asked to handle it against the
 * stored context, and a debug-only toast is shown when that call returns true. Then an optional
 * ThrowableInterceptor may claim the throwable; an OutOfMemoryError that no interceptor claims
 * triggers explicit garbage collection. Toasts are shown directly on the main thread and otherwise
 * posted to the main-looper handler. Both fields are volatile and are read once into locals, so a
 * concurrent change cannot split a null check from its use.
 */
package com.tencent.component.debug;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.component.app.exception.ExceptionManager;

public class ExceptionHandler
{
    private volatile Context context;
    private volatile ThrowableInterceptor interceptor;

    ExceptionHandler() {
    }

    /**
     * Null is ignored. The toast step runs before interception, so it happens even for throwables
     * an interceptor claims.
     */
    public void handle(Throwable t) {
        if (t == null) {
            return;
        }

        showOomToast(t);
        ThrowableInterceptor currentInterceptor = this.interceptor;
        if (currentInterceptor == null) {
            if (((t instanceof OutOfMemoryError)))
                collectGarbage((OutOfMemoryError) t);
        }
        else if ((!currentInterceptor.interceptThrowable(t)) && ((t instanceof OutOfMemoryError)))
        {
            collectGarbage((OutOfMemoryError) t);
        }
    }

    /**
     * Requests collection twice in a row.
     */
    private void collectGarbage(OutOfMemoryError e) {
        System.gc();
        System.gc();
    }

    /**
     * ExceptionManager.handleException runs for every throwable when a context is set, not just
     * for out-of-memory errors. The toast also needs DebugFlags.isEnabled().
     */
    private void showOomToast(Throwable t) {
        Context currentContext = this.context;
        if ((currentContext != null) && (ExceptionManager.handleException(currentContext, t)) && (DebugFlags.isEnabled()))
            showToast(currentContext, "OOM occurs!!!");
    }

    private static void showToast(Context context, CharSequence text) {
        if (isMainThread())
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        else
            MainHandlerHolder.mainHandler.post(new ToastRunnable(context, text))
        ;
    }

    private static boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        return (mainLooper != null) && (mainLooper.getThread() == Thread.currentThread());
    }

    public static ExceptionHandler getInstance() {
        return ExceptionHandlerHolder.instance;
    }
}
