/*
 * Click handler on the cloud settings screen: it stores upload network environment 1 in the shared
 * app settings, then asks the activity to redraw its upload network state.
 */
package com.tencent.albummanage.module.setting;

import android.view.View;

import com.tencent.albummanage.util.AppSettings;

class CloudSettingClickListener implements View.OnClickListener {
    final CloudSettingActivity activity;

    CloudSettingClickListener(CloudSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppSettings.getInstance().setUploadNetworkEnvironment(1);
        this.activity.refreshUploadNetworkState();
    }
}
