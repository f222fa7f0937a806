package com.tencent.component.thread;

/** The priorities under the name LoadTask uses. */
public final class ThreadPriority {
    public static final Priority HIGH = Priority.HIGH;
    public static final Priority NORMAL = Priority.NORMAL;
    public static final Priority LOW = Priority.LOW;
}
