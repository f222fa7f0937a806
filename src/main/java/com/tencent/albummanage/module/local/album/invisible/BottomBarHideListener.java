/*
 * Hides the bottom bar with GONE once its fade-out animation ends, so it takes no layout space
 * afterwards.
 */
package com.tencent.albummanage.module.local.album.invisible;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.albummanage.util.AnimationEndCallback;

class BottomBarHideListener implements AnimationEndCallback {

    final BottomBar bottomBar;

    BottomBarHideListener(BottomBar bar) {
        bottomBar = bar;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        bottomBar.setVisibility(View.GONE);
    }
}
