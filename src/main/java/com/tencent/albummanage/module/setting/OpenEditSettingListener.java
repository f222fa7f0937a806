/*
 * Opens the edit settings screen from the settings fragment as a plain start that expects no
 * result. It uses the same right-in, left-out slide as the other entries.
 */
package com.tencent.albummanage.module.setting;

import android.content.Intent;
import android.view.View;

import com.tencent.albummanage.R;

class OpenEditSettingListener implements View.OnClickListener {
    final SettingMainFragment fragment;

    OpenEditSettingListener(SettingMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.fragment.getActivity(), EditSettingActivity.class);
        this.fragment.startActivity(intent);
        this.fragment.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
