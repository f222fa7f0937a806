/*
 * Chooses and shows the update dialog for a fetched ApkUpdateInfo on the UI thread. The forced
 * update is checked first, so it wins when both checks pass. Otherwise a suggested update shows an
 * optional dialog, and if neither applies nothing is shown. Both dialog callbacks read this task's
 * fields to reach the activity and the update info.
 */
package com.tencent.albummanage.module.bootstrap;

import com.tencent.albummanage.business.apk_update.ApkUpdateInfo;
import com.tencent.albummanage.business.apk_update.ApkUpdateStrategy;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.widget.dialog.album.CancelOkDialog;

class UpdatePromptTask implements Runnable {

    final UpdateCheckCallback callback;
    final ApkUpdateInfo updateInfo;

    UpdatePromptTask(final UpdateCheckCallback callback, final ApkUpdateInfo updateInfo) {
        this.callback = callback;
        this.updateInfo = updateInfo;
    }

    @Override
    public void run() {
        if (ApkUpdateStrategy.needShowForceUpdate(updateInfo)) {
            // The forced dialog's cancel button is labelled as exiting the app, which matches
            // ForceUpdateDialogCallback finishing the activity.
            final CancelOkDialog dialog = new CancelOkDialog(callback.bootstrap.activity);
            dialog.setMessage("更新提示", "当前版本需要升级，下载安装或者退出程序？");
            dialog.setCancelText("退出程序");
            dialog.setOkText("下载");
            dialog.setCallback(new ForceUpdateDialogCallback(this));
            dialog.show();
        } else if (ApkUpdateStrategy.needShowSuggestUpdate(updateInfo)) {
            // The offered version is stored as the last one received before the dialog is shown,
            // so it is kept even if the user cancels; the forced branch never stores it.
            AppSettings.getInstance().setApkUpdateLastReceiveVersion(updateInfo.lastVersion);

            final CancelOkDialog dialog = new CancelOkDialog(callback.bootstrap.activity);
            dialog.setMessage("更新提示", "当前版本有更新，是否下载安装？");
            dialog.setCancelText("取消");
            dialog.setOkText("下载");
            dialog.setCallback(new SuggestUpdateDialogCallback(this));
            dialog.show();
        }
    }

}
