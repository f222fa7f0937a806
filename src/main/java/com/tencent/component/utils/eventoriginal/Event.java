package com.tencent.component.utils.eventoriginal;

/**
 * One posted event. The callers read its code and its data under several names, so each name is a
 * field holding the same value: what, a, id and code are the event code; params, data and c the
 * data.
 */
public class Event {

    public enum EventRank {
        NORMAL,
        CORE
    }

    public final NamedEvent source;
    public final EventRank rank;
    public final int what;
    public final int id;
    public final int code;
    public final Object params;
    public final Object data;

    /**
     * data is what the poster gave after the rank: null when nothing was given, the value itself
     * when one was given, the array when several.
     */
    Event(NamedEvent source, int what, EventRank rank, Object data) {
        this.source = source;
        this.rank = rank;
        this.what = this.id = this.code = what;
        this.params = this.data = data;
    }

    @Override
    public String toString() {
        return "Event[" + source + ", " + what + ", " + rank + "]";
    }
}
