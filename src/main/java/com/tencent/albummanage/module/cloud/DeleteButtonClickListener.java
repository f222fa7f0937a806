/*
 * Confirm button of the delete dialog: it starts queued deletion of the adapter's events in
 * CloudMainFragment and then reports the delete action.
 */
package com.tencent.albummanage.module.cloud;

import android.view.View;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;

class DeleteButtonClickListener implements View.OnClickListener {
    final CloudMainFragment fragment;

    DeleteButtonClickListener(CloudMainFragment cloudMainFragment) {
        fragment = cloudMainFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.deleteSelectedEvents();
        CompassReport.report(ReportConfig.ACTION_CLOUD,ReportConfig.SUBACTION_CLOUD_DELETE,ReportConfig.RESERVES_CLOUD_DELETE);
    }
}
