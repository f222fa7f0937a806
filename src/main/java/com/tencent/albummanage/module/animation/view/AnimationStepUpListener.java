/*
 * When its animator ends, advances the view one page and clears the animating flag. The other
 * three callbacks are empty.
 */
package com.tencent.albummanage.module.animation.view;

import android.animation.Animator;

class AnimationStepUpListener implements Animator.AnimatorListener {

	final AnimationView view;

	AnimationStepUpListener(AnimationView view) {
		this.view = view;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Page 4 is the ceiling: page 2 becomes 3, and page 4 stays 4.
		if (view.currentPage < 4)
			view.currentPage += 1;
		view.animating = false;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

}
