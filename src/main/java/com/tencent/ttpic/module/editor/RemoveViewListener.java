package com.tencent.ttpic.module.editor;

import com.nineoldandroids.animation.Animator;

/**
 * Removes compareButton from the wrapper when the animation ends; the other three callbacks do nothing.
 */
class RemoveViewListener implements Animator.AnimatorListener {
    final PhotoViewWrapper wrapper;

    RemoveViewListener(PhotoViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.wrapper.removeView(this.wrapper.compareButton);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
