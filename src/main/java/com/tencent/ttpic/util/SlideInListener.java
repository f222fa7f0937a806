/*
 * Completes the slide-in started by SlideOutListener. It shows the parent's hiddenView when the
 * animation starts and again at its end, then calls onSlideInEnd if a callback exists.
 */
package com.tencent.ttpic.util;

import android.view.View;
import android.view.animation.Animation;

class SlideInListener implements Animation.AnimationListener
{
	final SlideOutListener parent;

	SlideInListener( SlideOutListener parentListener ) {
		parent = parentListener;
	}

	public void onAnimationEnd( Animation animation ) {
		parent.hiddenView.setVisibility( View.VISIBLE );
		if ( parent.callback != null ) {
			parent.callback.onSlideInEnd( );
		}
	}

	public void onAnimationRepeat( Animation animation ) {
	}

	public void onAnimationStart( Animation animation ) {
		parent.hiddenView.setVisibility( View.VISIBLE );
	}
}
