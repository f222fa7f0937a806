package com.tencent.component.utils.eventoriginal;

/**
 * An object that posts events under its class name, e.g. AppConfig's events come from source
 * "com.tencent.albummanage.global.config.AppConfig".
 */
public class EventSource {

    protected void notifyEvent(int what, Object... params) {
        EventBus.instance.post(new NamedEvent(getClass().getName()), what, Event.EventRank.NORMAL, params);
    }
}
