/*
 * TimerTask that DelayHandler schedules for a debounced trigger. When the Timer runs it, it logs
 * the tag and passes the stored args to fireCallback.
 */
package com.tencent.albummanage.widget.delay;

import com.tencent.albummanage.util.Logger;

import java.util.TimerTask;

class DelayTask extends TimerTask {
    final DelayHandler handler;
    final Object[] args;

    DelayTask(final DelayHandler handler, final Object[] args) {
        this.handler = handler;
        this.args = args;
    }

    @Override
    public void run() {
        Logger.info("DelayHandler", "delayHandler[" + handler.tag + "] fireAction.");
        handler.fireCallback(args);
    }
}
