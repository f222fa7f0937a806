/*
 * Deletes the photos selected in CloudPhotoListActivity when the view is clicked, then sends a
 * cloud-delete report.
 */
package com.tencent.albummanage.module.cloud.album;

import android.view.View;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;

class DeleteClickListener implements View.OnClickListener {

    final CloudPhotoListActivity activity;

    DeleteClickListener(final CloudPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.deleteSelectedPhotos();
        // The report goes out as soon as deleteSelectedPhotos returns, whatever its result.
        CompassReport.report(ReportConfig.ACTION_CLOUD, ReportConfig.SUBACTION_CLOUD_DELETE, ReportConfig.RESERVES_CLOUD_DELETE);
    }
}
