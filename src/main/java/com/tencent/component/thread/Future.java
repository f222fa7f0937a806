package com.tencent.component.thread;

/** The older name of ThreadFuture. */
public interface Future extends ThreadFuture {
}
