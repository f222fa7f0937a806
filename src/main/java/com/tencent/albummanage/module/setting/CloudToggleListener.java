/*
 * Saves the toggle state as the setting for stopping automatically on low power, then asks the
 * cloud settings screen to refresh its low-power switch after the save.
 */
package com.tencent.albummanage.module.setting;

import android.widget.CompoundButton;

import com.tencent.albummanage.util.AppSettings;

class CloudToggleListener implements CompoundButton.OnCheckedChangeListener {
    final CloudSettingActivity activity;

    CloudToggleListener(CloudSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppSettings.getInstance().setAutoStopInLowpower(isChecked);
        this.activity.refreshLowPowerSwitch();
    }
}
