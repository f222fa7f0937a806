/*
 * Receives the cloud task dialog's result for a backup; on start it runs the upload of the stored
 * photo list on a new thread and marks the panel for refresh, while cancel does nothing.
 */
package com.tencent.albummanage.widget.dialog;

import com.tencent.albummanage.module.cloud.task.TaskCallback;

import java.util.List;

class BackupCallback implements TaskCallback {
    final SharePanel panel;
    final List photos;

    BackupCallback(SharePanel panel, List photos) {
        this.panel = panel;
        this.photos = photos;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onStart() {
        // 开始上传
        new Thread(new BackupTaskRunnable(this)).start();
        panel.needsRefresh = true;
    }
}
