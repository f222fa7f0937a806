package com.tencent.component.utils.eventoriginal;

/** The obfuscated name of NamedEvent. */
public class e extends NamedEvent {
    public e(String name) { super(name); }
}
