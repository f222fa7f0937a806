/*
 * Animation listener for the bottom bar's show slide. Making the bar VISIBLE at the start lets the
 * slide be seen, and since the end callback does nothing, the bar stays visible afterwards.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;
import android.view.animation.Animation;

class ShowBarAnimationListener implements Animation.AnimationListener {
    final AlbumBottomBar bar;

    ShowBarAnimationListener(AlbumBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        //在开始动画时，将该layout显示出来,之后动画结束后一直保持
        this.bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
