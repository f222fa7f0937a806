/*
 * Lets the cloud task flow tell its caller to start or drop a task.
 */
package com.tencent.albummanage.module.cloud.task;

public interface TaskCallback {

    void onCancel();

    void onStart();
}
