/*
 * Debounces repeated triggers per tag. Each trigger cancels any pending timer and schedules the
 * callback delayMillis later, so only the last call in a burst fires. When delayTime is positive,
 * a trigger that arrives at least delayTime ms after the burst began fires at once, which caps how
 * long a burst can delay the callback. DelayTask runs fireCallback on a Timer thread, and
 * fireCallback resets the burst start. getInstance shares one handler per tag.
 */
package com.tencent.albummanage.widget.delay;

import com.tencent.albummanage.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DelayHandler {
    final String tag;
    /**
     * Time in ms when the current unfired burst began, or 0 when there is none. It is volatile
     * because the Timer thread resets it.
     */
    private volatile long firstCallTime;
    private DelayCallback callback;
    private Timer timer;
    private TimerTask timerTask;
    private final long delayMillis;
    /**
     * Longest burst in ms before a trigger fires straight away; 0 or less turns that cap off.
     */
    private int delayTime;

    private static Map handlers;

    private static synchronized Map getHandlers(){
        if (handlers == null) {
            synchronized(DelayHandler.class) {
                if (handlers == null) {
                    handlers = new HashMap();
                }
            }
        }
        
        return handlers;
    }
    
    private DelayHandler(String tag, long delayMillis) {
        this.tag = tag;
        this.delayMillis = delayMillis;
    }

    public DelayHandler setCallback(DelayCallback callback) {
        this.callback = callback;
        return this;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void trigger(final Object... args) {
        synchronized (this) {
            if (firstCallTime == 0) {
                firstCallTime = System.currentTimeMillis();
            }

            // Each call drops the earlier timer and task, so the args that fire are this call's.
            // Example: with delayMillis 500, triggers at 0, 200 and 400 ms fire once, near 900 ms,
            // with the args from 400.
            cancel();

            // Example: with delayTime 1000 and a trigger every 300 ms from t=0, the trigger at
            // 1200 ms sees 1200 >= 1000 and fires synchronously on the caller's thread.
            if (delayTime > 0 && System.currentTimeMillis() - firstCallTime >= delayTime) {
                Logger.info("DelayHandler", "delayHandler[" + tag + "] fireAction on tick time.");
                fireCallback(args);
            } else {

                // cancel just cleared both fields, so a fresh task and a fresh Timer are built
                // here. A cancelled Timer cannot take new tasks.
                if (timerTask == null) {
                    timerTask = new DelayTask(this, args);
                }

                if (timer == null) {
                    timer = new Timer();
                }

                if (timer != null) {
                    if (timerTask != null) {
                        long time = timerTask.scheduledExecutionTime();
                        if (time <= 0) {
                            timer.schedule(timerTask, delayMillis);
                        } else {
                            Logger.warn("DelayHandler", "timerTask already executed, time -> " + time);
                        }
                    } else {
                        Logger.warn("DelayHandler", "this.timerTask is null.");
                    }
                }
            }

        }
    }

    /**
     * Runs on the caller's thread or the Timer thread, and resetting firstCallTime starts a new
     * burst. With no callback set, nothing fires and the burst start is kept.
     */
    final void fireCallback(final Object[] args) {
        if (callback != null) {
            callback.fire(args);
            firstCallTime = 0;
        }
    }

    /**
     * Stops the pending task and ends the timer's thread. trigger calls this on every call, and
     * callers can use it to drop a pending fire.
     */
    public void cancel() {
        if (timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }

        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Returns the shared handler for the tag and creates it on first use. A later call with a
     * different delayMillis gets the existing handler, which keeps its first delay.
     */
    public static synchronized DelayHandler getInstance(final String tag, final long delayMillis) {
        handlers = getHandlers();
        DelayHandler delayHandler = (DelayHandler) handlers.get(tag);
        if (delayHandler == null) {
            Logger.debug("DelayHandler", "create, new.");
            delayHandler = new DelayHandler(tag, delayMillis);
            handlers.put(tag, delayHandler);
        }
        return delayHandler;
    }
}
