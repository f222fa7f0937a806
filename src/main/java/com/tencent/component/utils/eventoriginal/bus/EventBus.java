/*
 * Static forwarding methods over the shared eventoriginal EventBus instance, so callers can
 * register, remove and post without holding the bus; each call passes its arguments on unchanged.
 */
package com.tencent.component.utils.eventoriginal.bus;

import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventListener;
import com.tencent.component.utils.eventoriginal.NamedEvent;

/** The event bus under static methods. */
public final class EventBus {
    private static final com.tencent.component.utils.eventoriginal.EventBus bus = com.tencent.component.utils.eventoriginal.EventBus.instance;

    /**
     * Only an EventListener is accepted here, whereas the bus itself takes any Object.
     */
    public static void register(EventListener listener, String source, int... whats) { bus.register(listener, source, whats); }

    public static void addObserver(EventListener listener, String source, int... whats) { bus.register(listener, source, whats); }

    public static void removeObserver(Object listener, NamedEvent source, int... whats) { bus.removeObserver(listener, source, whats); }

    public static void post(NamedEvent source, int what, Event.EventRank rank, Object... data) { bus.post(source, what, rank, data); }
}
