/*
 * Listener for the slide-out half of AnimationHelper.slideOutDown. At the start it hides
 * hiddenView and reports onSlideOutStart. At the end it hides showView, reports onSlideOutEnd,
 * then slides hiddenView back in with a SlideInListener that makes it visible again.
 */
package com.tencent.ttpic.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.albummanage.R;

final class SlideOutListener implements Animation.AnimationListener
{
	final View hiddenView;
	final AnimationCallback callback;
	final View showView;
	final Context context;

	SlideOutListener( View hView, AnimationCallback cb, View sView, Context ctx ) {
		hiddenView = hView;
		callback = cb;
		showView = sView;
		context = ctx;
	}

	public void onAnimationEnd( Animation animation ) {
		showView.setVisibility( View.GONE );
		final Animation slideAnim = AnimationUtils.loadAnimation( context, R.anim.slide_in_up );
		slideAnim.setDuration( AnimationHelper.slideDuration );
		slideAnim.setInterpolator( AnimationHelper.accelerateInterpolator );
		slideAnim.setAnimationListener( new SlideInListener( this ) );
		// The callback hears the slide-out end before the slide-in starts.
		if ( callback != null ) {
			callback.onSlideOutEnd( );
		}
		hiddenView.startAnimation( slideAnim );
	}

	public void onAnimationRepeat( Animation animation ) {
	}

	public void onAnimationStart( Animation animation ) {
		hiddenView.setVisibility( View.GONE );
		if ( callback != null ) {
			callback.onSlideOutStart( );
		}
	}
}
