/*
 * When the bottom bar's hide animation ends, sets the bar to INVISIBLE, so it stays hidden but
 * still keeps its layout space.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.albummanage.util.AnimationEndCallback;

class HideBarAnimationListener implements AnimationEndCallback {
    final AlbumBottomBar bar;

    HideBarAnimationListener(AlbumBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        bar.setVisibility(View.INVISIBLE);
    }
}
