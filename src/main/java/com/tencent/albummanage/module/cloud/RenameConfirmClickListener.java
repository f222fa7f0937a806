/*
 * Confirm-button handler: closes the dialog, commits the edit box's text as typed through the
 * callback, then sends a report that depends on selection mode.
 */
package com.tencent.albummanage.module.cloud;

import android.view.View;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;

/**
 * 点击确定按钮，保存更改的聚合名称
 */
class RenameConfirmClickListener implements View.OnClickListener {

    RenameConfirmClickListener(RenameDialog dialog) {
        this.dialog = dialog;
    }

    final RenameDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Runs after dismiss, so the store update and list refresh happen with the dialog already
        // closed.
        dialog.callback.commitName(dialog.editText.getText().toString());

        // 埋点
        if (dialog.selectionMode) {
            // 选择态，点击确定
            CompassReport.report(ReportConfig.云端照片流_选择态_点击确定);
        } else {
            // 默认态，点击确定
            CompassReport.report(ReportConfig.云端照片流_默认态_点击确定);
        }
    }
}
