/*
 * Second half of the tab-switch animation in DepthFieldEffect. Once the fade-out started in
 * onEffectSelected ends, it fades the same button view back in, so the strip blinks when the tab
 * changes.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.albummanage.R;

class FadeInAnimationListener implements Animation.AnimationListener
{
	final DepthFieldEffect owner;
	
	FadeInAnimationListener(DepthFieldEffect owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationStart(Animation animation) { }

	@Override
	public void onAnimationEnd(Animation animation)
	{
		Animation anim = AnimationUtils.loadAnimation(owner.buttonView.getContext(), R.anim.fade_in);
		owner.buttonView.startAnimation(anim);
	}

	@Override
	public void onAnimationRepeat(Animation animation) { }
}
