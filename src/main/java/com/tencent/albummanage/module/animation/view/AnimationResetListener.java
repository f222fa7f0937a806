/*
 * Clears the view's animating flag when its animator ends, while the start, repeat and cancel
 * callbacks do nothing. On Android, cancel() is followed by onAnimationEnd, so a cancelled run
 * also clears the flag.
 */
package com.tencent.albummanage.module.animation.view;

import android.animation.Animator;

class AnimationResetListener implements Animator.AnimatorListener {

	final AnimationView view;

	AnimationResetListener(AnimationView view) {
		this.view = view;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.animating = false;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

}
