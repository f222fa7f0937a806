/*
 * Receives the outcome of the download dialog. Both cancel and start leave edit mode. Start also
 * submits DownloadEventsTask with the event list captured at click time, then reports the download
 * action.
 */
package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.module.cloud.task.TaskCallback;
import com.tencent.component.thread.ThreadManager;

import java.util.List;

class DownloadDialogListener implements TaskCallback {
    final List events;
    final CloudMainFragment fragment;

    DownloadDialogListener(CloudMainFragment cloudMainFragment, List list) {
        fragment = cloudMainFragment;
        events = list;
    }

    @Override
    public void onCancel() {
        fragment.listView.getCloudAdapter().setEditable(false);
    }

    @Override
    public void onStart() {
        // The task is submitted before edit mode ends, so it works from the captured list rather
        // than the adapter.
        ThreadManager.getInstance().submit(new DownloadEventsTask(this));
        fragment.listView.getCloudAdapter().setEditable(false);
        CompassReport.report(ReportConfig.ACTION_CLOUD,ReportConfig.SUBACTION_CLOUD_DOWNLOAD,ReportConfig.RESERVES_CLOUD_DOWNLOAD);
    }
}
