/*
 * Closes the password setup screen when the password flow finishes or is cancelled. Each outcome
 * logs, sends an app-local broadcast naming that outcome, sets the matching activity result with
 * no data intent, then finishes the activity.
 */
package com.tencent.albummanage.module.setting;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PasswordStateListener;

class EncryptSettingResultListener implements PasswordStateListener {
    final EncryptSettingActivity activity;

    EncryptSettingResultListener(EncryptSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        Logger.i("EncryptSettingActivity", "onResultOK");
        Intent intent = new Intent();
        intent.setAction("set_password_ok");
        // LocalBroadcastManager delivers only to receivers in this process that are registered for
        // the action. The broadcast goes out before the result is set and the activity finishes.
        LocalBroadcastManager.getInstance(BusinessBaseApplication.getAppContext()).sendBroadcast(intent);
        // The data intent is null, so the caller gets only the result code.
        this.activity.setResult(Activity.RESULT_OK, null);
        this.activity.finish();
    }

    @Override
    public void onCancel() {
        Logger.i("EncryptSettingActivity", "onResultCancel");
        Intent intent = new Intent();
        intent.setAction("set_password_cancel");
        LocalBroadcastManager.getInstance(BusinessBaseApplication.getAppContext()).sendBroadcast(intent);
        this.activity.setResult(Activity.RESULT_CANCELED, null);
        this.activity.finish();
    }
}
