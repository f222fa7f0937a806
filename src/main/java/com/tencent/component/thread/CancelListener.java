/*
 * A callback through which a running task hears that its future was cancelled.
 */
package com.tencent.component.thread;

public interface CancelListener {
    void onCancel();
}
