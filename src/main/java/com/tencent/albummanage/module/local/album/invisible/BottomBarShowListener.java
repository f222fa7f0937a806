/*
 * Makes the bottom bar VISIBLE as its fade-in starts, since the bar is GONE while hidden and the
 * animation would otherwise not be seen; the end and repeat hooks do nothing.
 */
package com.tencent.albummanage.module.local.album.invisible;

import android.view.View;
import android.view.animation.Animation;

class BottomBarShowListener implements Animation.AnimationListener {

    final BottomBar bottomBar;

    BottomBarShowListener(BottomBar bar) {
        bottomBar = bar;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
