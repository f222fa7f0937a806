/*
 * Connects the asynchronous update check to the About screen. Success posts a ShowUpdateDialogTask
 * with the update info, and failure posts a ShowUpdateFailTask with the error code; the failure
 * message text is not used.
 */
package com.tencent.albummanage.module.setting;

import com.tencent.albummanage.business.apk_update.ApkUpdateChecker;
import com.tencent.albummanage.business.apk_update.ApkUpdateInfo;

class UpdateCheckCallback implements ApkUpdateChecker.GetAppUpdateInfoCallback {
    final AboutActivity activity;

    UpdateCheckCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApkUpdateInfo info) {
        this.activity.postToUiThread(new ShowUpdateDialogTask(this, info));
    }

    @Override
    public void onFail(int errorCode, String message) {
        this.activity.postToUiThread(new ShowUpdateFailTask(this, errorCode));
    }
}
