package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;

/**
 * Runs beside the opening of the not-backed-up photos: reports that the page was opened.
 */
class OpenUnbackupTask implements Runnable {
    final CloudMainFragment owner;

    OpenUnbackupTask(CloudMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CompassReport.report(ReportConfig.ACTION_READ, ReportConfig.SUBACTION_UNBACKUP, ReportConfig.RESERVES_UNBACKUP_ORIGIN);
    }
}
