/*
 * Callers on any thread use show; off the main thread the request travels as a ToastRunnable
 * through a main-looper Handler to showToast.
 */
package com.tencent.albummanage.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts on the main thread, reusing a single Toast instance.
 */
public class ToastUtil {

    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final Context context, final String text, final int duration) {
        if (isMainThread()) {
            showToast(context, text, duration);
        } else {
            handler.post(new ToastRunnable(context , text , duration));
        }
    }

    public static void show(final Context context , final String text) {
        show(context, text, 2000);
    }

    private static boolean isMainThread() {
        final Looper mainLooper = Looper.getMainLooper();
        return mainLooper != null && mainLooper.getThread() == Thread.currentThread();
    }

    /**
     * Created with the first caller's context and afterwards only updated, so later contexts are
     * not used.
     */
    private static Toast toast = null;
    private static Object toastLock = new Object();

    static void showToast(final Context context, final CharSequence text, final int duration) {
        try {
            // The lock keeps two concurrent first calls from building two toasts.
            synchronized (toastLock) {
                if (toast != null) {
                    toast.setText(text);
                    toast.setDuration(duration);

                } else {
                    toast = Toast.makeText(context, text, duration);
                }
                toast.show();
            }
        } catch (final Throwable e) {
        }
    }
}
