package com.tencent.component.thread;

/**
 * Called on the worker thread before the task runs and after it has finished; getResult() then
 * holds what the task returned.
 */
public interface TaskFutureListener {
    void onTaskBegin(TaskFuture future);

    void onTaskDone(TaskFuture future);
}
