/*
 * Forwards the gallery's log calls to android.util.Log with the same tag, level and throwable.
 * Each message passes through String.valueOf, so a null message is logged as the text "null".
 */
package com.android.gallery3d.app;

/**
 * The gallery's log calls, handed to android.util.Log.
 */
public class Log {

    public static int v(String tag, String msg) {
        // Returns whatever android.util.Log returns for the same call.
        return android.util.Log.v(tag, String.valueOf(msg));
    }

    public static int d(String tag, String msg) {
        return android.util.Log.d(tag, String.valueOf(msg));
    }

    public static int i(String tag, String msg) {
        return android.util.Log.i(tag, String.valueOf(msg));
    }

    public static int w(String tag, String msg) {
        return android.util.Log.w(tag, String.valueOf(msg));
    }

    public static int w(String tag, String msg, Throwable tr) {
        return android.util.Log.w(tag, String.valueOf(msg), tr);
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, String.valueOf(msg));
    }

    public static int e(String tag, String msg, Throwable tr) {
        return android.util.Log.e(tag, String.valueOf(msg), tr);
    }
}
