package com.tencent.component.thread;

/** The older form of ThreadTask, run through ThreadPool. */
public interface Job {
    Object run(JobContext context);
}
