/*
 * Handles the forced-update dialog. Cancel finishes the activity. OK tries to open the download
 * page for the offered update and finishes the activity only if that page opened, so the activity
 * stays when it did not.
 */
package com.tencent.albummanage.module.bootstrap;

import com.tencent.albummanage.business.apk_update.ApkUpdateChecker;
import com.tencent.albummanage.widget.dialog.album.CancelOkCallback;

class ForceUpdateDialogCallback implements CancelOkCallback {
    final UpdatePromptTask prompt;

    ForceUpdateDialogCallback(UpdatePromptTask prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onCancel() {
        prompt.callback.bootstrap.activity.finish();
    }

    @Override
    public void onOk() {
        if (ApkUpdateChecker.tryGotoDownloadPage(prompt.callback.bootstrap.activity,
                prompt.updateInfo)) {
            prompt.callback.bootstrap.activity.finish();
        }
    }
}
