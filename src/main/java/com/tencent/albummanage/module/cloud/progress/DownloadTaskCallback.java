/*
 * Handles the download header's actions on the task screen. Cancel opens the cancel dialog with
 * code 2. Continue calls continueAllTasks on the download manager. Show-list toggles whether the
 * download section is expanded and visible.
 */
package com.tencent.albummanage.module.cloud.progress;

import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.util.AlbumLog;

class DownloadTaskCallback implements HeaderActionCallback {
    final CloudTaskActivity activity;

    DownloadTaskCallback(CloudTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelTask() {
        AlbumLog.debug("CloudTaskActivity", "onCancelTask: download");
        activity.showCancelDialog(2);
    }

    @Override
    public void onContinueTask() {
        AlbumLog.debug("CloudTaskActivity", "onContinueTask: download");
        DownloadManager.getInstance().continueAllTasks();
    }

    @Override
    public void onShowList() {
        AlbumLog.debug("CloudTaskActivity", "onShowList: download");
        // The flag, the header's expanded look and the adapter's section visibility all take the
        // same value so they stay in step, and notifyDataSetChanged then redraws the list.
        activity.downloadListVisible = !activity.downloadListVisible;
        activity.downloadHeader.setExpanded(activity.downloadListVisible);
        activity.adapter.setSectionVisible(activity.downloadSection, activity.downloadListVisible);
        activity.adapter.notifyDataSetChanged();
    }
}
