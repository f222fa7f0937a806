/*
 * Runs on the UI thread with the result of a successful update check for the About screen. If an
 * update exists, it shows a cancel/download dialog whose download button is handled by
 * UpdateDialogListener; otherwise it shows a toast saying the version is current. In both cases it
 * hides the waiting indicator. Nothing is shown while the activity is finishing, because a dialog
 * cannot be attached to a finishing activity.
 */
package com.tencent.albummanage.module.setting;

import android.widget.Toast;

import com.tencent.albummanage.business.apk_update.ApkUpdateInfo;
import com.tencent.albummanage.widget.dialog.album.CancelOkDialog;

class ShowUpdateDialogTask implements Runnable {
    final UpdateCheckCallback callback;
    final ApkUpdateInfo info;

    ShowUpdateDialogTask(UpdateCheckCallback callback, ApkUpdateInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        if(!this.callback.activity.isFinishing()) {
            if(this.info.hasUpdate()) {
                CancelOkDialog dialog = new CancelOkDialog(this.callback.activity);
                dialog.setMessage("更新提示", "当前版本有更新，是否下载安装？");
                dialog.setCancelText("取消");
                dialog.setOkText("下载");
                dialog.setCallback(new UpdateDialogListener(this));
                dialog.show();
            } else {
                Toast.makeText(this.callback.activity.getApplicationContext(), "您当前的版本已经是最新", Toast.LENGTH_SHORT).show();
            }

            this.callback.activity.setWaitingVisible(false);
        }

    }
}
