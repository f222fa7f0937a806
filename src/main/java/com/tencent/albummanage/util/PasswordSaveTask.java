/*
 * Saves the confirmed entry (secondInput) and its hint off the UI thread. A change (mode 15) goes
 * through changePassword; any other mode goes through setPassword and then closes the progress
 * dialog. The hint is stored next, a change also shows a success toast and reports the event, and
 * onFinish is called last.
 */
package com.tencent.albummanage.util;

import android.os.AsyncTask;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.widget.dialog.ProgressDialog2;

class PasswordSaveTask extends AsyncTask<Void, Void, Void> {
    final ProgressDialog2 dialog;

    final PasswordKeyboardUtil outer;

    PasswordSaveTask(PasswordKeyboardUtil passwordKeyboardUtil, ProgressDialog2 dialog) {
        outer = passwordKeyboardUtil;
        this.dialog = dialog;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (outer.mode == 15) {
            DigestUtil.changePassword(outer.secondInput);
        } else {
            DigestUtil.setPassword(outer.secondInput);
            dialog.dismiss();
        }

        DigestUtil.saveTips(outer.hintText);
        if (outer.mode == 15) {
            ToastUtil.show(outer.activity, "密码修改成功");
            CompassReport.report(ReportConfig.ENCRYPT_ALBUM_TOP_MENU_CHANGE_PASSWORD);
        }
        outer.notifyFinish();
        return null;
    }
}
