package com.tencent.component.utils.eventoriginal.center;

import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

/** Posting to the event bus under a static method. */
public final class EventCenter {
    public static void sendEvent(NamedEvent source, int what, Event.EventRank rank, Object... data) { EventBus.instance.post(source, what, rank, data); }
}
