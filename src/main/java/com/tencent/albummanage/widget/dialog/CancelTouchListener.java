/*
 * Touch handler for the edit dialog's container: a touch calls the owning dialog's confirm, then
 * sends a cancel report whose key depends on whether the setup is in select mode.
 */
package com.tencent.albummanage.widget.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;

class CancelTouchListener implements View.OnTouchListener {
    final EditDialogSetup host;

    CancelTouchListener(EditDialogSetup setup) {
        host = setup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // There is no action check here, so down, move and up events each trigger the confirm and
        // the report.
        host.owner.confirm();
        if (host.selectMode) {
            CompassReport.report(ReportConfig.本地照片流_选择态_取消输入文字);
        } else {
            CompassReport.report(ReportConfig.本地照片流_默认态_取消输入文字);
        }
        return false;
    }
}
