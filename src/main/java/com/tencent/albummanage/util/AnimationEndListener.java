/*
 * Adapts Android's three-method animation listener to a single callback: only the end event is
 * forwarded to the AnimationEndCallback given at construction, while start and repeat are ignored.
 */
package com.tencent.albummanage.util;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
    final AnimationEndCallback callback;

    AnimationEndListener(AnimationEndCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Do Nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        callback.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Do Nothing
    }
}
