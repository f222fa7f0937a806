package com.tencent.component.utils.event;

import com.tencent.component.utils.eventoriginal.NamedEvent;

/**
 * An event as an EventObserver sees it: its source (with the sender when the poster named one),
 * its code and its data.
 */
public class Event {
    public final EventSource source;
    public final int what;
    public final Object params;

    public Event(NamedEvent source, int what, Object params) {
        this.source = source instanceof EventSource ? (EventSource) source : new EventSource(source.getName(), null);
        this.what = what;
        this.params = params;
    }
}
