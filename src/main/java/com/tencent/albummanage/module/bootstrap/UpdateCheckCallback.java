/*
 * Receives the update-check result. On success it queues an UpdatePromptTask on the UI thread one
 * second later, and that task decides whether to show a dialog. A failed check does nothing.
 */
package com.tencent.albummanage.module.bootstrap;

import com.tencent.albummanage.business.apk_update.ApkUpdateChecker;
import com.tencent.albummanage.business.apk_update.ApkUpdateInfo;

class UpdateCheckCallback implements ApkUpdateChecker.GetAppUpdateInfoCallback {
    final AppBootstrap bootstrap;

    UpdateCheckCallback(AppBootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    @Override
    public void onSuccess(final ApkUpdateInfo updateInfo) {

        bootstrap.activity.postToUiThreadDelayed(new UpdatePromptTask(this, updateInfo), 1000);
    }

    @Override
    public void onFail(int retCode, String errorMsg) {
    }

}
