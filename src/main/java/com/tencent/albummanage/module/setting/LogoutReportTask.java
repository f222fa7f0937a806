/*
 * Runnable that sends the logout analytics report. The settings fragment posts it 2000 ms after
 * each logout-button click.
 */
package com.tencent.albummanage.module.setting;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;

class LogoutReportTask implements Runnable {
    final SettingMainFragment fragment;

    LogoutReportTask(SettingMainFragment settingMainFragment) {
        this.fragment = settingMainFragment;
    }

    @Override
    public void run() {
        CompassReport.report(ReportConfig.RESERVES_LOCAL_SETTING, ReportConfig.SUBACTION_LOCAL, ReportConfig.RESERVES_LOCAL_SETTING_LOGOUT);
    }
}
