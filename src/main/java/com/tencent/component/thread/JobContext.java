package com.tencent.component.thread;

/** The older name of ThreadContext. */
public interface JobContext extends ThreadContext {
}
