/*
 * When the user confirms, submits a thread-pool job that downloads the photos in selectedIds and
 * sends a click report; cancelling does nothing. The job reads this object's map when it runs, not
 * a copy taken here.
 */
package com.tencent.albummanage.module.cloud.album;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.module.cloud.common.ConfirmCallback;
import com.tencent.component.thread.ThreadPool;

import java.util.Map;

class CloudDownloadCallback implements ConfirmCallback {
    final Map selectedIds;
    final CloudPhotoListActivity activity;

    CloudDownloadCallback(CloudPhotoListActivity activity, Map map) {
        this.activity = activity;
        this.selectedIds = map;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        ThreadPool.getInstance().submit(new DownloadPhotosJob(this));
        // The report is sent right after the job is queued, without waiting for the download to
        // finish.
        CompassReport.report(ReportConfig.ACTION_CLICK, ReportConfig.SUBACTION_CLOUD_DOWNLOAD, ReportConfig.RESERVES_CLOUD_DOWNLOAD);
    }
}
