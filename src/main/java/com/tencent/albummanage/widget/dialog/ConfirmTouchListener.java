/*
 * Touch handler for the edit dialog's confirm button. On finger-up it asks the owning dialog to
 * validate and confirm the entered text, then reports a confirm click keyed by select or default
 * mode.
 */
package com.tencent.albummanage.widget.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;

class ConfirmTouchListener implements View.OnTouchListener {
    final EditDialogSetup host;

    ConfirmTouchListener(EditDialogSetup setup) {
        host = setup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the up event validates and sends the report, so this runs once per tap.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return false;
        }
        host.owner.validateAndConfirm();
        if (host.selectMode) {
            CompassReport.report(ReportConfig.本地照片流_选择态_点击确定);
        } else {
            CompassReport.report(ReportConfig.本地照片流_默认态_点击确定);
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        return false;
    }
}
