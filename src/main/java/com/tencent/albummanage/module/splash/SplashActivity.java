/*
 * Entry activity that reads the launch extras, records whether the app was opened from Qzone and
 * any quick-login data into static fields of BusinessBaseApplication, marks the first run as done
 * and then hands off to MainActivity at once. A stat report is started at the top of onCreate and
 * ended with the same key after the hand-off, so it times the whole splash step.
 */
package com.tencent.albummanage.module.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.albummanage.global.base.BusinessBaseActivity;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.StatReporter;
import com.tencent.albummanage.util.SettingUtil;
import com.tencent.component.utils.eventoriginal.EventListener;

public class SplashActivity extends BusinessBaseActivity implements EventListener {
    private boolean jumped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.e("SplashActivity", "SplashActivity first entry of app!!!");

        StatReporter.reportStart("177-1-169", System.currentTimeMillis());

        // 检查从Qzone跳转过来时传递的参数
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String qzoneMark = extras.getString("QZONE_MARK");
                if (!TextUtils.isEmpty(qzoneMark)) {
                    // Only a non-empty mark sets the flag, and nothing here clears it; jumpToMain
                    // reads it to add the cloud jump extra.
                    BusinessBaseApplication.Start_For_Qzone = true;
                }

                String qzone_uin = extras.getString("quicklogin_uin");
                byte[] qzone_buff = extras.getByteArray("quicklogin_buff");
                // The uin is stored only together with a buffer, so it is stored as null when the
                // buffer arrives without it.
                if (qzone_buff != null) {
                    BusinessBaseApplication.Start_For_Qzone_Uin = qzone_uin;
                    BusinessBaseApplication.Start_For_Qzone_Buff = qzone_buff;
                } else {
                    Logger.d("SplashActivity", "没有登录态数据传递");
                }
            }
        }

        SettingUtil.getInstance().setFirstRunDone();

        jumpToMain();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void jumpToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        if (BusinessBaseApplication.Start_For_Qzone) {
            intent.putExtra("jump_to_cloud", true);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
        StatReporter.reportEnd("177-1-169", 1, System.currentTimeMillis());
    }
}
