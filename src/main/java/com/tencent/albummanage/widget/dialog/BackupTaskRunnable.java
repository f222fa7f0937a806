/*
 * Runs the upload for a backup callback's photos on its own thread, reading the panel's quality
 * mode when it runs rather than when the task was created.
 */
package com.tencent.albummanage.widget.dialog;

import com.tencent.albummanage.business.backup.UploadManager;

class BackupTaskRunnable implements Runnable {
    final BackupCallback callback;

    BackupTaskRunnable(BackupCallback parent) {
        callback = parent;
    }

    @Override
    public void run() {
        UploadManager.getInstance().doBackupTasks(callback.photos, callback.panel.qualityMode);
    }
}
