/*
 * When its animator ends, steps the view back one page and clears the animating flag. The start,
 * repeat and cancel callbacks are empty.
 */
package com.tencent.albummanage.module.animation.view;

import android.animation.Animator;

class AnimationStepDownListener implements Animator.AnimatorListener {

	final AnimationView view;

	AnimationStepDownListener(AnimationView view) {
		this.view = view;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Page 1 is the floor: page 3 becomes 2, and page 1 stays 1.
		if (view.currentPage > 1)
			view.currentPage -= 1;
		view.animating = false;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

}
