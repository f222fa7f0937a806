package com.tencent.component.thread;

/**
 * What a running task sees of its future: cancellation, a cancel callback, its resource mode and
 * the priority of the thread running it (an android.os.Process priority).
 */
public interface ThreadContext {
    boolean isCancelled();

    void setCancelListener(CancelListener listener);

    void setMode(int mode);

    void setPriority(int priority);
}
