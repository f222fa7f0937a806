/*
 * Confirming resumes every download task in DownloadManager and then sends the request for the
 * backup side to continue its tasks. Cancelling does nothing. The held application is not used.
 */
package com.tencent.albummanage.global.base;

import com.tencent.albummanage.business.backup.BackupManagerRequestHelper;
import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.widget.dialog.DialogConfirmListener;

class DownloadDialogListener implements DialogConfirmListener {
    final BusinessBaseApplication application;

    DownloadDialogListener(BusinessBaseApplication application) {
        this.application = application;
    }

    @Override
    public void onConfirm() {
        DownloadManager.getInstance().continueAllTasks();
        BackupManagerRequestHelper.sendContinueAllTaskRequest();
    }

    @Override
    public void onCancel() {
    }
}
