/*
 * Handles per-row cancel and retry for download rows. Cancel stops the task in DownloadManager,
 * removes the row, refreshes and reports; retry asks the manager to retry and resets the row to
 * waiting with no error.
 */
package com.tencent.albummanage.module.cloud.progress;

import com.tencent.albummanage.business.backup.ITask;
import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;

class DownloadTaskListener implements ProgressActionListener {
  private final CloudTaskActivity activity;

  DownloadTaskListener(CloudTaskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(String key) {
    DownloadManager.getInstance().cancelTask(key);
    activity.downloadTasks.remove(activity.findTask(activity.downloadTasks, key));
    activity.refreshList();
    CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_CLOUDTASK,
          ReportConfig.RESERVES_CLOUDTASK_CANCEL);
  }

  @Override
  public void onRetry(String key) {
    // Unlike the backup retry, the key is not checked for emptiness; findTask returns null for it,
    // so no row is reset.
    if (activity.isNetworkAvailable()) {
      DownloadManager.getInstance().retryTask(key);
      ProgressTask task = activity.findTask(activity.downloadTasks, key);
      if (task != null) {
        task.setState(ITask.TaskState.STATE_WAIT);
        task.setErrorCode(0);
        task.setErrorMessage("");
      }
    }
  }
}
