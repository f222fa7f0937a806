/*
 * Routes every animation frame's float value into the view's rewind method. The cast requires an
 * animator that yields Float values.
 */
package com.tencent.albummanage.module.animation.view;

import android.animation.ValueAnimator;

class AnimationShiftUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final AnimationView view;

	AnimationShiftUpdateListener(AnimationView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float value = (Float) animation.getAnimatedValue();
		view.rewind(value);
	}

}
