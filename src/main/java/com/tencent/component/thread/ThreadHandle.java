/*
 * The one operation every thread-pool handle offers: cancelling its task.
 */
package com.tencent.component.thread;

public interface ThreadHandle {
    void cancel();
}
