/*
 * Serves as the TaskCallback for downloading cloud photos. When onStart is called, for example by
 * CloudTaskDialog, the download map goes to a DownloadJob on the ThreadManager pool and a download
 * report is sent.
 */
package com.tencent.albummanage.module.cloud.album;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.module.cloud.task.TaskCallback;
import com.tencent.component.thread.ThreadManager;

import java.util.Map;

class DownloadTaskCallback implements TaskCallback {

    final CloudPhotoListActivity activity;

    final Map downloadMap;

    DownloadTaskCallback(final CloudPhotoListActivity activity, final Map downloadMap) {
        this.activity = activity;
        this.downloadMap = downloadMap;
    }

    /**
     * Cancelling does nothing, so the map is simply never downloaded.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onStart() {
        ThreadManager.getInstance().submit(new DownloadJob(this));
        CompassReport.report(ReportConfig.ACTION_CLOUD, ReportConfig.SUBACTION_CLOUD_DOWNLOAD, ReportConfig.RESERVES_CLOUD_DOWNLOAD);
    }
}
