/*
 * Reacts to network type changes for CloudTaskActivity: when the new type is wifi and the
 * application reports enough power, backup rows and paused download rows are set back to waiting.
 */
package com.tencent.albummanage.module.cloud.progress;

import com.tencent.albummanage.business.backup.ITask;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.network.OnNetworkChangeListener;

import java.util.List;

class NetworkChangeListener implements OnNetworkChangeListener {
  private final CloudTaskActivity activity;

  NetworkChangeListener(CloudTaskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNetworkChanged(String oldType, String newType) {
    Logger.info("CloudTaskActivity", oldType + " -> " + newType);
    if ("wifi".equals(newType)
        && BusinessBaseApplication.getApplication().isPowerEnough()) {
      Logger.debug("CloudTaskActivity", "continue backup task ");
      // Every backup row is set to waiting whatever its state, while download rows change only if
      // paused; no refreshList follows, so the rows redraw at the next refresh.
      for (ProgressTask task : (List<ProgressTask>) activity.backupTasks) {
        task.setState(ITask.TaskState.STATE_WAIT);
      }
      Logger.debug("CloudTaskActivity", "continue down task ");
      for (ProgressTask task : (List<ProgressTask>) activity.downloadTasks) {
        if (ITask.TaskState.STATE_PAUSE.equals(task.getState())) {
          task.setState(ITask.TaskState.STATE_WAIT);
        }
      }
    }
  }
}
