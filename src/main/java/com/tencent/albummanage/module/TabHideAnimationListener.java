/*
 * Animation-end callback that calls MainActivity.hideTab(false), so the tab change waits until the
 * animation has finished.
 */
package com.tencent.albummanage.module;

import android.view.animation.Animation;

import com.tencent.albummanage.util.AnimationEndCallback;

class TabHideAnimationListener implements AnimationEndCallback {
    final MainActivity activity;

    TabHideAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.hideTab(false);
    }
}
