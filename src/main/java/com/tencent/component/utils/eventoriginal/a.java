package com.tencent.component.utils.eventoriginal;

/** The obfuscated name of the event bus: a.a.a(listener, name, what) registers, a.a.a(source, what, rank, data) posts. */
public final class a {
    public static final a a = new a();

    public void a(EventListener listener, String source, int... whats) { EventBus.instance.register(listener, source, whats); }

    public void a(NamedEvent source, int what, Event.EventRank rank, Object... data) { EventBus.instance.post(source, what, rank, data); }
}
