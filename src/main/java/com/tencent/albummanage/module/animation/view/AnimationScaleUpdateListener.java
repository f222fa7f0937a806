/*
 * On each frame, sends the animator's float value to the view's rewind method. Values that are not
 * Float make the cast throw.
 */
package com.tencent.albummanage.module.animation.view;

import android.animation.ValueAnimator;

class AnimationScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final AnimationView view;

	AnimationScaleUpdateListener(AnimationView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float value = (Float) animation.getAnimatedValue();
		view.rewind(value);
	}

}
