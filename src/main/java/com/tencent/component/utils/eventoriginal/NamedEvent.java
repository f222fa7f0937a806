package com.tencent.component.utils.eventoriginal;

/**
 * The name of an event source. Listeners register for a name and event codes; posts name their
 * source the same way. Two instances with the same name are the same source.
 */
public class NamedEvent {
    private final String name;

    public NamedEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NamedEvent && name != null && name.equals(((NamedEvent) o).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
