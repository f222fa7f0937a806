package com.tencent.ttpic.module.editor;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;

/**
 * The start sets compareButton's alpha to 0 and the end sets it to 1; cancel and repeat do nothing.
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
