/*
 * Saves the switch state as the auto-backup-on-Wifi setting, then asks the cloud settings screen
 * to refresh its Wifi switch, so the save happens before the redraw.
 */
package com.tencent.albummanage.module.setting;

import android.widget.CompoundButton;

import com.tencent.albummanage.util.AppSettings;

class CloudSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final CloudSettingActivity activity;

    CloudSwitchListener(CloudSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppSettings.getInstance().setAutoBackupInWifi(isChecked);
        this.activity.refreshWifiSwitch();
    }
}
