/*
 * Stores backup quality option 1 in the settings and asks the cloud settings screen to redraw its
 * quality choice. The first option listener stores 0 in the same way.
 */
package com.tencent.albummanage.module.setting;

import android.view.View;

import com.tencent.albummanage.util.AppSettings;

class SecondCloudOptionListener implements View.OnClickListener {

    final CloudSettingActivity activity;

    SecondCloudOptionListener(CloudSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppSettings.getInstance().setBackupQuality(1);
        this.activity.refreshQualityState();
    }
}
