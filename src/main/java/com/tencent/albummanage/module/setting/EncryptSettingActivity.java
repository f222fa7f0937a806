/*
 * Hosts the privacy password keyboard. On creation it sets the layout, builds a
 * PasswordKeyboardUtil with the mode from the launching intent and a result listener, shows the
 * keyboard and registers for user_action event 36865. That event closes the screen only when it
 * was started for a result by the album photo list screen. Closing through finish also unregisters
 * the event and plays the exit animation.
 */
package com.tencent.albummanage.module.setting;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.albummanage.R;
import com.tencent.albummanage.global.base.BusinessBaseActivity;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;
import com.tencent.albummanage.util.PasswordKeyboardUtil;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

public class EncryptSettingActivity extends BusinessBaseActivity {

    // 隐私密码管理
    private PasswordKeyboardUtil encryptManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化视图
        initView();

        registerEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();

        unregisterEvent();

        exitAnimation();
    }

    @Override
    public void onNotify(Event event) {
        super.onNotify(event);

        switch (event.what) {
            case 36865:
                // getCallingActivity is null unless this screen was started for a result, so other
                // launches ignore the event.
                ComponentName componentName = getCallingActivity();
                if (componentName != null && AlbumPhotoListActivity.class.getName().equals(componentName.getClassName())) {
                    // Calls the parent finish directly, which skips the overridden finish and its
                    // exit animation, so the event has to be unregistered here instead.
                    super.finish();
                    unregisterEvent();
                }
                break;
            default:
                break;
        }
    }

    private void initView() {
        setContentView(R.layout.module_setting_encrypt_activity);

        Intent intent = getIntent();
        // Mode 14 is used when there is no intent or when the intent has no mode extra.
        int mode = 14;
        if (intent != null) {
            mode = intent.getIntExtra("mode", 14);
        }

        encryptManager = new PasswordKeyboardUtil(this, getBaseContext(), mode, new EncryptSettingResultListener(this));
    }

    private void registerEvent() {

        // 显示键盘
        encryptManager.showKeyboard();
        EventBus.instance.register(this, "user_action", 36865);
    }

    private void unregisterEvent() {
        EventBus.instance.unregister(this, new NamedEvent("user_action"), new int[]{36865});
    }
}
