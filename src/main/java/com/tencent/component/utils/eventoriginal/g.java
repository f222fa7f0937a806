package com.tencent.component.utils.eventoriginal;

/** The obfuscated name of EventListener. */
public interface g extends EventListener {
}
