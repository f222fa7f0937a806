package com.tencent.component.utils.eventoriginal;

/**
 * Receives the events it registered for, on the thread that posted them.
 */
public interface EventListener {
    void onNotify(Event event);
}
