/*
 * Starts the cloud settings screen for a result with request code 0, so the fragment receives the
 * RESULT_OK it returns. The screen slides in from the right.
 */
package com.tencent.albummanage.module.setting;

import android.content.Intent;
import android.view.View;

import com.tencent.albummanage.R;

class OpenCloudSettingListener implements View.OnClickListener {
    final SettingMainFragment fragment;

    OpenCloudSettingListener(SettingMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.fragment.getActivity(), CloudSettingActivity.class);
        this.fragment.startActivityForResult(intent, 0);
        this.fragment.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
