package com.tencent.component.utils;

import android.util.Log;

/**
 * The component library's log. Lines go to android.util.Log until the app sets a LogProxy, then to
 * the proxy (the app's own log).
 */
public final class LogUtil {

    public interface LogProxy {
        void v(String tag, String msg);

        void d(String tag, String msg);

        void i(String tag, String msg);

        void w(String tag, String msg);

        void e(String tag, String msg);

        void flush();
    }

    private static volatile LogProxy proxy;

    public static void setProxy(LogProxy logProxy) {
        proxy = logProxy;
    }

    public static void v(String tag, String msg) {
        v(tag, msg, null);
    }

    public static void v(String tag, String msg, Throwable t) {
        LogProxy p = proxy;
        if (p != null) p.v(tag, withStack(msg, t));
        else Log.v(tag, msg, t);
    }

    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable t) {
        LogProxy p = proxy;
        if (p != null) p.d(tag, withStack(msg, t));
        else Log.d(tag, msg, t);
    }

    public static void i(String tag, String msg) {
        i(tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable t) {
        LogProxy p = proxy;
        if (p != null) p.i(tag, withStack(msg, t));
        else Log.i(tag, msg, t);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable t) {
        LogProxy p = proxy;
        if (p != null) p.w(tag, withStack(msg, t));
        else Log.w(tag, msg, t);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        LogProxy p = proxy;
        if (p != null) p.e(tag, withStack(msg, t));
        else Log.e(tag, msg, t);
    }

    private static String withStack(String msg, Throwable t) {
        return t == null ? msg : msg + '\n' + Log.getStackTraceString(t);
    }
}
