package com.tencent.component.utils.handler;

import android.os.HandlerThread;

public class BaseHandlerThread extends HandlerThread {

    /**
     * priority is a Process thread priority, e.g. 10 for background.
     */
    public BaseHandlerThread(String name, int priority) {
        super(name, priority);
    }
}
