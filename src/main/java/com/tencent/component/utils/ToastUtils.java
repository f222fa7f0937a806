package com.tencent.component.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a toast from any thread; off the main thread it is posted there.
 */
public final class ToastUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(Context context, CharSequence text) {
        show(Toast.LENGTH_SHORT, context, text);
    }

    /**
     * duration is Toast.LENGTH_SHORT or LENGTH_LONG, or a time in milliseconds: 2000 and more
     * count as long.
     */
    public static void show(int duration, final Context context, final CharSequence text) {
        if (context == null || text == null) {
            return;
        }
        final int length = duration == Toast.LENGTH_LONG || duration >= 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, length).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, length).show();
                }
            });
        }
    }
}
