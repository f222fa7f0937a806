/*
 * Saves the checkbox state directly as the setting for running cloud tasks without Wifi, with no
 * redraw of the cloud settings screen afterwards.
 */
package com.tencent.albummanage.module.setting;

import android.widget.CompoundButton;

import com.tencent.albummanage.util.AppSettings;

class CloudFlagListener implements CompoundButton.OnCheckedChangeListener {
    final CloudSettingActivity activity;

    CloudFlagListener(CloudSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppSettings.getInstance().setExecCloudTaskNoWifi(isChecked);
    }
}
