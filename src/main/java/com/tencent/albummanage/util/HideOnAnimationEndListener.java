/*
 * Behaves exactly like HideAfterAnimationListener: when the animation ends the held view becomes
 * GONE and leaves the layout; start and repeat events are ignored.
 */
package com.tencent.albummanage.util;

import android.view.View;
import android.view.animation.Animation;

final class HideOnAnimationEndListener implements Animation.AnimationListener {
    final View view;

    HideOnAnimationEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
