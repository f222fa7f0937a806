/*
 * Static helpers that start slide animations on views from the slide_in_up and slide_out_down
 * resources. Each helper overrides the resource's duration with slideDuration (250 ms) and sets
 * its interpolator. slideOutDown chains into a slide-in through SlideOutListener, so one call
 * swaps two views.
 */
package com.tencent.ttpic.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.tencent.albummanage.R;

public final class AnimationHelper
{
	private static final String TAG = AnimationHelper.class.getSimpleName( );
    /**
     * Factor 1.5 makes the easing stronger than the default factor of 1.
     */
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator( 1.5f );
    public static final DecelerateInterpolator defaultInterpolator = decelerateInterpolator;
    public static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator( 1.5f );
    public static final AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator( );

    public static final long shortDuration = 200;
    public static final long mediumDuration = 300;
    public static final long longDuration = 400;
    public static final int slideDuration = 250;

    public static void slideIn( final Context context, final View view, final Animation.AnimationListener listener )
	{
        final Animation slideAnim = AnimationUtils.loadAnimation( context, R.anim.slide_in_up );
        slideAnim.setDuration( slideDuration );
        slideAnim.setInterpolator( accelerateInterpolator );
        slideAnim.setAnimationListener( listener );
        view.startAnimation( slideAnim );
    }
	
    /**
     * The listener takes showView as its hiddenView and hiddenView as its showView. As a result,
     * hiddenView slides out and ends GONE, while showView is hidden at the start and then slides
     * in visible.
     */
    public static void slideOutDown( final Context context, final View hiddenView, final View showView, final AnimationCallback callback )
	{
        final Animation slideAnim = AnimationUtils.loadAnimation( context, R.anim.slide_out_down );
        slideAnim.setInterpolator( decelerateInterpolator );
        slideAnim.setDuration( slideDuration );
        slideAnim.setAnimationListener( new SlideOutListener( showView, callback, hiddenView, context ) );
        hiddenView.startAnimation( slideAnim );
    }
}
