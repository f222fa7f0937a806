package com.tencent.component.utils.event;

import com.tencent.component.utils.eventoriginal.EventBus;

/** The event bus under its utils.event name. */
public class EventCenter {
    public static final EventBus instance = EventBus.instance;
}
