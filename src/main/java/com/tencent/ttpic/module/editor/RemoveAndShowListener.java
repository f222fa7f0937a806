package com.tencent.ttpic.module.editor;

import com.nineoldandroids.animation.Animator;

/**
 * When the animation ends, compareButton is removed before showButton is called with the index given at
 * construction. Other callbacks do nothing.
 */
class RemoveAndShowListener implements Animator.AnimatorListener {
    final int index;
    final PhotoViewWrapper wrapper;

    RemoveAndShowListener(PhotoViewWrapper wrapper, int index) {
        this.wrapper = wrapper;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.wrapper.removeView(this.wrapper.compareButton);
        this.wrapper.showButton(this.index);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
