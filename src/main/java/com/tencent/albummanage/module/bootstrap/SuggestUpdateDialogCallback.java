/*
 * Handles the optional-update dialog. OK tries to open the download page and leaves the activity
 * running whatever the outcome, and cancel does nothing.
 */
package com.tencent.albummanage.module.bootstrap;

import com.tencent.albummanage.business.apk_update.ApkUpdateChecker;
import com.tencent.albummanage.widget.dialog.album.CancelOkCallback;

class SuggestUpdateDialogCallback implements CancelOkCallback {
    final UpdatePromptTask prompt;

    SuggestUpdateDialogCallback(UpdatePromptTask prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOk() {
        ApkUpdateChecker.tryGotoDownloadPage(prompt.callback.bootstrap.activity, prompt.updateInfo);
    }
}
