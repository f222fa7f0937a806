/*
 * Opens the About screen from the settings fragment with a slide-in transition. If the new-version
 * badge on the About entry is visible, it first clears the stored badge state for entrance 1 using
 * the last known update info. It then hides the badge before navigating.
 */
package com.tencent.albummanage.module.setting;

import android.content.Intent;
import android.view.View;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.apk_update.ApkUpdateChecker;
import com.tencent.albummanage.business.apk_update.EntranceNewIconStrategy;

class OpenAboutListener implements View.OnClickListener {
    final SettingMainFragment fragment;

    OpenAboutListener(SettingMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(this.fragment.aboutNewIcon.getVisibility() == View.VISIBLE) {
            EntranceNewIconStrategy.getInstance().clearEntranceNewIcon(1, ApkUpdateChecker.getLastApkUpdateInfo());
            this.fragment.aboutNewIcon.setVisibility(View.GONE);
        }

        Intent intent = new Intent();
        intent.setClass(this.fragment.getActivity(), AboutActivity.class);
        this.fragment.startActivity(intent);
        // overridePendingTransition must come right after startActivity to apply to this
        // transition.
        this.fragment.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
