/*
 * Every public method goes through log(), which appends the stack trace of any throwable to the
 * message and picks the proxy method for that level. The proxy is read once per call, so
 * setProxy() takes effect from the next line logged on any thread.
 */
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

        /**
         * Not called by this class.
         */
        void flush();
    }

    /**
     * Volatile, so a proxy set on one thread is seen by loggers on other threads; null means
     * logcat.
     */
    private static volatile LogProxy proxy;

    public static void setProxy(LogProxy logProxy) {
        proxy = logProxy;
    }

    public static void v(String tag, String msg) { log(Log.VERBOSE, tag, msg, null); }
    public static void d(String tag, String msg) { log(Log.DEBUG, tag, msg, null); }
    public static void d(String tag, String msg, Throwable t) { log(Log.DEBUG, tag, msg, t); }
    public static void i(String tag, String msg) { log(Log.INFO, tag, msg, null); }
    public static void w(String tag, String msg) { log(Log.WARN, tag, msg, null); }
    public static void w(String tag, String msg, Throwable t) { log(Log.WARN, tag, msg, t); }
    public static void e(String tag, String msg) { log(Log.ERROR, tag, msg, null); }
    public static void e(String tag, String msg, Throwable t) { log(Log.ERROR, tag, msg, t); }

    /** Every level goes through here: to the proxy's method of that level, else to logcat. */
    private static void log(int priority, String tag, String msg, Throwable t) {
        // Read once, so a concurrent setProxy(null) cannot leave the dispatch below with a null
        // proxy.
        LogProxy p = proxy;
        String line = withStack(msg, t);
        if (p == null) {
            // String.valueOf prints a null message as the text null instead of passing null on.
            Log.println(priority, tag, String.valueOf(line));
        } else if (priority == Log.VERBOSE) {
            p.v(tag, line);
        } else if (priority == Log.DEBUG) {
            p.d(tag, line);
        } else if (priority == Log.INFO) {
            p.i(tag, line);
        } else if (priority == Log.WARN) {
            p.w(tag, line);
        } else {
            // ERROR and any other level, such as Log.ASSERT, go to the proxy's e().
            p.e(tag, line);
        }
    }

    private static String withStack(String msg, Throwable t) {
        // With a throwable, the message "failed" becomes "failed", a newline, then the trace;
        // without one the message passes unchanged, null included.
        return t == null ? msg : msg + '\n' + Log.getStackTraceString(t);
    }
}
