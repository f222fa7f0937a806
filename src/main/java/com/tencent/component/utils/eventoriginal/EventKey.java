package com.tencent.component.utils.eventoriginal;

/** Another name for NamedEvent. */
public class EventKey extends NamedEvent {
    public EventKey(String name) { super(name); }
}
