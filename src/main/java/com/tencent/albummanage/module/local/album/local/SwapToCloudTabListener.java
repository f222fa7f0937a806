/*
 * Switches the main screen to the Cloud tab when tapped, skipping taps that ClickGuard marks as
 * fast; the hosting activity must be a MainActivity for the cast.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;

import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.util.ClickGuard;

class SwapToCloudTabListener implements View.OnClickListener {

    final LocalAlbumFragment fragment;

    SwapToCloudTabListener(LocalAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!ClickGuard.isFastClick()) {
            ((MainActivity)fragment.getActivity()).swapCategory(MainActivity.MainTab.Cloud);
        }
    }
}
