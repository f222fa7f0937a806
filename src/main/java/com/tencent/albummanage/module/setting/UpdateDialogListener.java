/*
 * Handles the update dialog buttons. Cancel does nothing here. Download first records a usage
 * report, then opens the download page for the update info the dialog was built from.
 */
package com.tencent.albummanage.module.setting;

import com.tencent.albummanage.business.apk_update.ApkUpdateChecker;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.widget.dialog.album.CancelOkCallback;

class UpdateDialogListener implements CancelOkCallback {
    final ShowUpdateDialogTask task;

    UpdateDialogListener(ShowUpdateDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOk() {
        CompassReport.report(ReportConfig.ACTION_LOCAL, ReportConfig.SUBACTION_USE, ReportConfig.RESERVES_USE_UPDATE);
        ApkUpdateChecker.tryGotoDownloadPage(this.task.callback.activity, this.task.info);
    }
}
