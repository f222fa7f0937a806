/*
 * Handler that receives each timer tick's message, ignores its contents, and refreshes the backup
 * and download state text on the handler's own thread.
 */
package com.tencent.albummanage.module.cloud.overview;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final TaskOverViewActivity activity;

    ProgressHandler(TaskOverViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.refreshBackupState();
        activity.refreshDownloadState();
    }
}
