/*
 * Confirm-button handler for the cancel dialog: cancels every task of the given type through the
 * activity, then reports the click.
 */
package com.tencent.albummanage.module.cloud.progress;

import android.view.View;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;

class CancelAllClickListener implements View.OnClickListener {
  private final int type;
  private final CloudTaskActivity activity;

  CancelAllClickListener(CloudTaskActivity activity, int type) {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public void onClick(View v) {
    // The report is sent after cancelAllTasks, which may already have finished the activity.
    activity.cancelAllTasks(type);
    CompassReport.report(ReportConfig.ACTION_CLICK,
        ReportConfig.SUBACTION_CLOUDTASK, ReportConfig.RESERVES_CLOUDTASK_CANCELALL);
  }
}
