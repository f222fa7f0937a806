/*
 * Handles download header actions. Cancel-all opens the confirmation dialog, resume-all asks
 * DownloadManager to continue every task, and the icon toggles whether the download rows are
 * shown.
 */
package com.tencent.albummanage.module.cloud.progress;

import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.util.Logger;

class DownloadPanelListener implements TaskHeaderCallback {
  private final CloudTaskActivity activity;

  DownloadPanelListener(CloudTaskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancelAll() {
    Logger.debug("CloudTaskActivity", "onCancelTask: download");
    activity.showCancelDialog(CloudTaskActivity.TYPE_DOWNLOAD);
  }

  @Override
  public void onResumeAll() {
    Logger.debug("CloudTaskActivity", "onContinueTask: download");
    DownloadManager.getInstance().continueAllTasks();
  }

  @Override
  public void onIconClick() {
    Logger.debug("CloudTaskActivity", "onShowList: download");
    // The toggled flag drives both the header and the MergeAdapter so they agree; downloadHeader
    // and downloadListAdapter exist only in download mode.
    activity.downloadListVisible = !activity.downloadListVisible;
    activity.downloadHeader.setShowHeader(activity.downloadListVisible);
    activity.adapter.setActive(activity.downloadListAdapter, activity.downloadListVisible);
    activity.adapter.notifyDataSetChanged();

  }
}
