/*
 * Closes the cloud settings screen with RESULT_OK, which is passed back to whichever screen
 * started it for a result.
 */
package com.tencent.albummanage.module.setting;

import android.app.Activity;
import android.view.View;

class CloudSettingFinishListener implements View.OnClickListener {

    final CloudSettingActivity activity;

    CloudSettingFinishListener(CloudSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
