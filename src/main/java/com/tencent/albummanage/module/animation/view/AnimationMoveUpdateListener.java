/*
 * Passes each frame's value from a float ValueAnimator to the view's advance method. If the
 * animator yields values that are not Float, the cast throws ClassCastException.
 */
package com.tencent.albummanage.module.animation.view;

import android.animation.ValueAnimator;

class AnimationMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final AnimationView view;

	AnimationMoveUpdateListener(AnimationView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float value = (Float) animation.getAnimatedValue();
		view.advance(value);
	}

}
