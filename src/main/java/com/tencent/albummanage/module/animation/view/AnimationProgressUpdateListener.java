/*
 * On every frame, hands the animator's current float to the view's advance method. The animator
 * must run on float values, or the cast fails.
 */
package com.tencent.albummanage.module.animation.view;

import android.animation.ValueAnimator;

class AnimationProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final AnimationView view;

	AnimationProgressUpdateListener(AnimationView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float value = (Float) animation.getAnimatedValue();
		view.advance(value);
	}

}
