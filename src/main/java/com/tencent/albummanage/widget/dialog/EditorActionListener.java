/*
 * Handles the keyboard action key in the edit field. For action IDs 6 and 2 it validates and
 * confirms the text, then reports a done-button click for the current mode; other actions pass
 * through unconsumed.
 */
package com.tencent.albummanage.widget.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;

class EditorActionListener implements TextView.OnEditorActionListener {
    final EditDialogSetup host;

    EditorActionListener(EditDialogSetup setup) {
        host = setup;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean consumed = false;
        if (6 == actionId || 2 == actionId) {
            // A failed validation consumes the action and a passed one returns false.
            if (!host.owner.validateAndConfirm()) {
                consumed = true;
            }
            // The report is sent whether or not validation passed.
            if (host.selectMode) {
                CompassReport.report(ReportConfig.本地照片流_选择态_系统输入栏完成按钮点击);
            } else {
                CompassReport.report(ReportConfig.本地照片流_默认态_系统输入栏完成按钮点击);
            }
        }
        return consumed;
    }
}
