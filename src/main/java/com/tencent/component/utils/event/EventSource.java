package com.tencent.component.utils.event;

import com.tencent.component.utils.eventoriginal.NamedEvent;

/**
 * A named event source that also carries the object that sends its events.
 */
public class EventSource extends NamedEvent {
    private final Object sender;

    public EventSource(String name, Object sender) {
        super(name);
        this.sender = sender;
    }

    public Object getSender() {
        return sender;
    }
}
