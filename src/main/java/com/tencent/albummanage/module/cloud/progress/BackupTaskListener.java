/*
 * Handles per-row cancel and retry for backup rows. Cancel stops the upload in UploadManager,
 * drops the row, refreshes and reports the click; retry asks UploadManager to retry and resets the
 * row to waiting with no error.
 */
package com.tencent.albummanage.module.cloud.progress;

import android.text.TextUtils;

import com.tencent.albummanage.business.backup.ITask;
import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;

class BackupTaskListener implements ProgressActionListener {
  final CloudTaskActivity activity;

  BackupTaskListener(CloudTaskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(String key) {
    UploadManager.getInstance().cancel(key);
    activity.backupTasks.remove(activity.findTask(activity.backupTasks, key));
    activity.refreshList();
    CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_CLOUDTASK,
          ReportConfig.RESERVES_CLOUDTASK_CANCEL);
  }

  @Override
  public void onRetry(String key) {
    // Retry does nothing when offline or for an empty key; the row is reset locally only after
    // UploadManager.retry has been called.
    if (activity.isNetworkAvailable() && !TextUtils.isEmpty(key)) {
      UploadManager.getInstance().retry(key);
      ProgressTask task = activity.findTask(activity.backupTasks, key);
      if (task != null) {
        task.setState(ITask.TaskState.STATE_WAIT);
        task.setErrorCode(0);
        task.setErrorMessage("");
      }
    }
  }
}
