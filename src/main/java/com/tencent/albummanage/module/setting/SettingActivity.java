/*
 * Sets a layout that holds a container view and places a new SettingMainFragment in it with one
 * committed transaction. Because it uses replace, any fragment already in the container, such as
 * one restored after recreation, is swapped for the new one.
 */
package com.tencent.albummanage.module.setting;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.tencent.albummanage.R;
import com.tencent.albummanage.global.base.BusinessBaseActivity;

public class SettingActivity extends BusinessBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_setting_activity);

        SettingMainFragment mainFragment = new SettingMainFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.module_setting_activity_container, mainFragment);
        transaction.commit();
    }
}
