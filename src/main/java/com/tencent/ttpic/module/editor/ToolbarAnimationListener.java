/*
 * Animation listener that makes the editor's toolbar visible once the animation ends; start and
 * repeat events are ignored.
 */
package com.tencent.ttpic.module.editor;

import android.view.View;
import android.view.animation.Animation;

class ToolbarAnimationListener implements Animation.AnimationListener {
    final PhotoEditor editor;

    ToolbarAnimationListener(PhotoEditor pe) { editor = pe; }

    @Override public void onAnimationStart(Animation a) {}

    @Override public void onAnimationEnd(Animation a) {
        editor.toolbar.setVisibility(View.VISIBLE);
    }

    @Override public void onAnimationRepeat(Animation a) {}
}
