package com.tencent.albummanage.business.backup;

import android.text.TextUtils;

import com.tencent.albummanage.business.account.login.WnsClientInn;
import com.tencent.albummanage.module.setting.AboutActivity;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.upload.uinterface.IUploadConfig;

/**
 * The upload service's view of the settings: the custom upload server typed in the about page for
 * environment 6, else the backend the long connection uses.
 */
public class UploadConfig implements IUploadConfig {

    @Override
    public String getServer(int testServer) {
        if (testServer == 6 && !TextUtils.isEmpty(AboutActivity.getCusServer())) {
            return AboutActivity.getCusServer();
        }
        String server = AppSettings.getInstance().getUploadServerWns();
        return !TextUtils.isEmpty(server) ? server : WnsClientInn.getInstance().getWnsClient().getDebugServer();
    }
}
