package com.tencent.albummanage.widget.dialog;

import android.view.KeyEvent;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;

class KeyBackListener implements KeyEventListener {
    final EditTextDialog owner;
    final boolean selectMode;

    KeyBackListener(EditTextDialog dialog, boolean mode) {
        owner = dialog;
        selectMode = mode;
    }

    @Override
    public void onKey(KeyEvent event) {
        // There is no action check, so every Back event passed in triggers
        // confirm and a cancel report.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            owner.confirm();

            if (selectMode) {
                CompassReport.report(ReportConfig.本地照片流_选择态_取消输入文字);
            } else {
                CompassReport.report(ReportConfig.本地照片流_默认态_取消输入文字);
            }
        }
    }
}
