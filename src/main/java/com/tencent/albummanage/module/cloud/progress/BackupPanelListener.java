/*
 * Handles backup header actions. Cancel-all opens the confirmation dialog, resume-all asks
 * UploadManager to continue, and the icon toggles whether the backup rows are shown.
 */
package com.tencent.albummanage.module.cloud.progress;

import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.util.Logger;

class BackupPanelListener implements TaskHeaderCallback {
  private final CloudTaskActivity activity;

  BackupPanelListener(CloudTaskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancelAll() {
    Logger.debug("CloudTaskActivity", "onCancelTask: backup");
    activity.showCancelDialog(CloudTaskActivity.TYPE_BACKUP);
  }

  @Override
  public void onResumeAll() {
    Logger.debug("CloudTaskActivity", "onContinueTask: backup");
    UploadManager.getInstance().continueAll();
  }

  @Override
  public void onIconClick() {
    Logger.debug("CloudTaskActivity", "onShowList: backup");
    // The toggled flag drives both the header and the MergeAdapter so they stay in step;
    // backupHeader exists only in backup mode.
    activity.backupListVisible = !activity.backupListVisible;
    activity.backupHeader.setShowHeader(activity.backupListVisible);
    activity.adapter.setActive(activity.backupListAdapter, activity.backupListVisible);
    activity.adapter.notifyDataSetChanged();
  }
}
