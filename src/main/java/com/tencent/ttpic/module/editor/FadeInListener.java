package com.tencent.ttpic.module.editor;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;

/**
 * Callback a passes 0 and callback b passes 1 to a_2.a for compareButton; c and d do nothing.
 */
class FadeInListener implements Animator.AnimatorListener {
    final PhotoViewWrapper wrapper;

    FadeInListener(PhotoViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ViewHelper.setAlpha(this.wrapper.compareButton, 0.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewHelper.setAlpha(this.wrapper.compareButton, 1.0f);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
