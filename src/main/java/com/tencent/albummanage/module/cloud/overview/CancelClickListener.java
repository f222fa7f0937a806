/*
 * Click listener for the confirm button of the cancel dialog that showCancelDialog builds. It
 * cancels every task of its type through cancelAllTasks, then sends a CompassReport click event
 * tagged as a cloud-task cancel-all.
 */
package com.tencent.albummanage.module.cloud.overview;

import android.view.View;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;

class CancelClickListener implements View.OnClickListener {

    final TaskOverViewActivity activity;
    final int type;

    CancelClickListener(TaskOverViewActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        activity.cancelAllTasks(type);
        CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_CLOUDTASK,
                ReportConfig.RESERVES_CLOUDTASK_CANCELALL);
    }
}
