package com.tencent.component.utils.eventoriginal;

/** Another name for the event bus. */
public class EventCenter {
    public static final EventBus instance = EventBus.instance;
}
