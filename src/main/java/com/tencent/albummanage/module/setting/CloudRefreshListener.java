/*
 * On click, stores 0 as the upload network environment setting and then asks the cloud settings
 * screen to redraw its network state from it.
 */
package com.tencent.albummanage.module.setting;

import android.view.View;

import com.tencent.albummanage.util.AppSettings;

class CloudRefreshListener implements View.OnClickListener {
    final CloudSettingActivity activity;

    CloudRefreshListener(CloudSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppSettings.getInstance().setUploadNetworkEnvironment(0);
        this.activity.refreshUploadNetworkState();
    }
}
