/*
 * Uploads the callback's photos through UploadManager, timed by the doBackupTasks profiler.
 */
package com.tencent.albummanage.module.local.album;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.backup.UploadManager;

class BackupTaskRunnable implements Runnable {
    final BackupCallback callback;

    BackupTaskRunnable(BackupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Mode 2 applies when the activity has no backup header; otherwise the header's chosen
        // mode is used.
        int backupMode = 2;
        if (this.callback.activity.backupHeader != null) {
            backupMode = this.callback.activity.backupHeader.getBackupMode();
        }

        Global.getInstance().getProfiler("doBackupTasks").start();
        UploadManager.getInstance().doBackupTasks(this.callback.photos, backupMode);
        Global.getInstance().getProfiler("doBackupTasks").end();
    }
}
