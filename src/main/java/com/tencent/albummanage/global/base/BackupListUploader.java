/*
 * Runnable that reads every pending upload task from BackupDataHelper and, when the list holds at
 * least one task, passes the whole list to UploadManager.uploadOnBatteryEnough.
 */
package com.tencent.albummanage.global.base;

import com.tencent.albummanage.business.backup.BackupDataHelper;
import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.util.Logger;

import java.util.List;

class BackupListUploader implements Runnable{
    final BusinessBaseApplication app;

    BackupListUploader(BusinessBaseApplication businessBaseApplication) {
        super();
        app = businessBaseApplication;
    }

    public void run() {
        List list = BackupDataHelper.getInstance().getAllUploadTask();
        Logger.v("BusinessBaseApplication", "BACKUPLIST SIZE "+list.size());
        // An empty list skips the upload manager entirely.
        if (list != null && list.size() > 0) {
            UploadManager.getInstance().uploadOnBatteryEnough(list);
        }
    }
}
