package com.tencent.albummanage.module.bootstrap;

import com.tencent.albummanage.business.apk_update.ApkUpdateInfo;
import com.tencent.albummanage.business.apk_update.ApkUpdateStrategy;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.widget.dialog.album.CancelOkDialog;

class UpdatePromptTask implements Runnable {

    final UpdateCheckCallback callback;
    final ApkUpdateInfo updateInfo;

    UpdatePromptTask(final UpdateCheckCallback b, final ApkUpdateInfo u) {
        this.callback = b;
        this.updateInfo = u;
    }

    @Override
    public void run() {
        // The forced check comes first; when it applies, the suggest prompt is never shown.
        if (ApkUpdateStrategy.needShowForceUpdate(updateInfo)) {
            final CancelOkDialog d = new CancelOkDialog(callback.bootstrap.activity);
            d.setMessage("更新提示", "当前版本需要升级，下载安装或者退出程序？");
            d.setCancelText("退出程序");
            d.setOkText("下载");
            d.setCallback(new ForceUpdateDialogCallback(this));
            d.show();
        } else if (ApkUpdateStrategy.needShowSuggestUpdate(updateInfo)) {
            // The offered version is recorded before the dialog shows, whatever the user then
            // picks.
            AppSettings.getInstance().setApkUpdateLastReceiveVersion(updateInfo.lastVersion);

            final CancelOkDialog d = new CancelOkDialog(callback.bootstrap.activity);
            d.setMessage("更新提示", "当前版本有更新，是否下载安装？");
            d.setCancelText("取消");
            d.setOkText("下载");
            d.setCallback(new SuggestUpdateDialogCallback(this));
            d.show();
        }
    }

}
