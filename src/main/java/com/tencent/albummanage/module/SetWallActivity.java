/*
 * Forwards a launch to MainActivity, putting the launch action in an extra under intentTag, then
 * finishes. MainActivity.onResume shows the PHOTO tab when that action is ACTION_SET_WALLPAPER.
 */
package com.tencent.albummanage.module;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.albummanage.global.base.BusinessBaseActivity;

public class SetWallActivity extends BusinessBaseActivity {
    public static String intentTag = "SetWallActivity.IntentType";
    /**
     * Static; MainActivity reads the action from the extra intentTag instead.
     */
    public static String intentAction = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);

        // 拿到Intent信息
        Intent intent = getIntent();
        if (intent != null) {
            intentAction = intent.getAction();
        }

        Intent mainIntent = new Intent(SetWallActivity.this, MainActivity.class);
        mainIntent.putExtra(intentTag, intentAction);
        startActivity(mainIntent);

        finish();
    }
}
