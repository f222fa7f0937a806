/*
 * Stores backup quality option 0 in the settings and asks the cloud settings screen to redraw its
 * quality choice. The second option listener stores 1 in the same way.
 */
package com.tencent.albummanage.module.setting;

import android.view.View;

import com.tencent.albummanage.util.AppSettings;

class FirstCloudOptionListener implements View.OnClickListener {
    final CloudSettingActivity activity;

    FirstCloudOptionListener(CloudSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppSettings.getInstance().setBackupQuality(0);
        this.activity.refreshQualityState();
    }
}
