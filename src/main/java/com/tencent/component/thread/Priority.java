package com.tencent.component.thread;

/**
 * Queue order of the pool: a waiting HIGH task runs before NORMAL before LOW; equal priorities run
 * in submit order.
 */
public enum Priority {
    LOW,
    NORMAL,
    HIGH
}
