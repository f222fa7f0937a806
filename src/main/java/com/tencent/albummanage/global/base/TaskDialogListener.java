/*
 * Confirming sends the backup continue-all request first and then resumes all downloads.
 * Cancelling pauses every upload in UploadManager and every download task, so choosing cancel
 * stops both kinds of transfer rather than just closing the dialog.
 */
package com.tencent.albummanage.global.base;

import com.tencent.albummanage.business.backup.BackupManagerRequestHelper;
import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.widget.dialog.DialogConfirmListener;

class TaskDialogListener implements DialogConfirmListener {
    final BusinessBaseActivity activity;

    TaskDialogListener(BusinessBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        BackupManagerRequestHelper.sendContinueAllTaskRequest();
        DownloadManager.getInstance().continueAllTasks();
    }

    @Override
    public void onCancel() {
        UploadManager.getInstance().pauseAll();
        DownloadManager.getInstance().pauseAllTasks();
    }
}
