/*
 * Click handler that calls the fragment's loginForCloud, but only when ClickGuard does not flag
 * the tap as a fast repeat click.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;

import com.tencent.albummanage.util.ClickGuard;

class ActionClickListener implements View.OnClickListener {
    final LocalAlbumFragment fragment;

    ActionClickListener(LocalAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!ClickGuard.isFastClick()) {
            fragment.loginForCloud();
        }
    }
}
