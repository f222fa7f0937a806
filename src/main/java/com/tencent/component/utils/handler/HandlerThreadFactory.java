/*
 * Keeps one started background-priority thread per name, and one BaseHandler on that thread's
 * looper, each made on first request and then reused; both getters lock the class, so concurrent
 * first calls for a name build only one of each.
 */
package com.tencent.component.utils.handler;

import android.os.Process;

import java.util.HashMap;

/**
 * One shared, started handler thread per name, made on first request.
 */
public final class HandlerThreadFactory {
    private static final HashMap<String, BaseHandlerThread> threads = new HashMap<String, BaseHandlerThread>();
    private static final HashMap<String, BaseHandler> handlers = new HashMap<String, BaseHandler>();

    public static synchronized BaseHandlerThread getHandlerThread(String name) {
        BaseHandlerThread thread = threads.get(name);
        if (thread == null) {
            thread = new BaseHandlerThread(name, Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            threads.put(name, thread);
        }
        return thread;
    }

    public static synchronized BaseHandler getHandler(String name) {
        BaseHandler handler = handlers.get(name);
        if (handler == null) {
            // getHandlerThread has already started the thread, so getLooper returns its looper
            // rather than null.
            handler = new BaseHandler(getHandlerThread(name).getLooper());
            handlers.put(name, handler);
        }
        return handler;
    }
}
