/*
 * Static helpers that load an animation resource, attach at most one listener and start it on a
 * view, plus one that sets an activity's transition. Incoming helpers make the view visible before
 * starting. Outgoing helpers attach a listener built from the view or from an end callback. The
 * animate, slide and startSlideAnimation overloads all route to the two bottom fade helpers,
 * chosen by the type of the third argument.
 */
package com.tencent.albummanage.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.albummanage.R;

public class ViewAnimations {

    public static void overrideSlideTransition(Activity act) {
        // Replaces the default transition only when called right after startActivity or finish.
        act.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public static Animation fadeInFromBottom(Context context, View view,
                                             Animation.AnimationListener... onEndListeners)
    {
        // Only the first listener is used and any others are ignored; with none, no listener is
        // set.
        return loadAndStart(context, view, R.anim.bottom_in_alpha, onEndListeners.length == 0 ? null : onEndListeners[0]);
    }

    public static Animation slideOutToTop(Context context, View view) {
        return loadAndStart(context, view, R.anim.top_out, new HideOnAnimationEndListener(view));
    }

    public static Animation slideOutToBottom(Context context, View view) {
        return loadAndStart(context, view, R.anim.bottom_out, new HideAfterAnimationListener(view));
    }

    public static Animation slideInFromTop(Context context, View view) {
        // Visibility is set before the animation starts, so the incoming view is drawn from its
        // first frame.
        view.setVisibility(View.VISIBLE);
        return loadAndStart(context, view, R.anim.top_in, null);
    }

    public static Animation slideInFromBottom(Context context, View view) {
        view.setVisibility(View.VISIBLE);
        return loadAndStart(context, view, R.anim.bottom_in, null);
    }

    public static Animation fadeOutToBottom(Context context, View view,
                                            AnimationEndCallback onEndCallback)
    {
        return loadAndStart(context, view, R.anim.bottom_out_alpha, new AnimationEndListener(onEndCallback));
    }

    // The other names callers use: with an end callback the view leaves (fadeOutToBottom), with
    // listeners it comes in (fadeInFromBottom).
    public static Animation animate(Context context, View view, AnimationEndCallback onEndCallback) {
        return fadeOutToBottom(context, view, onEndCallback);
    }

    /**
     * A call with only a context and a view matches this varargs overload, so it fades the view
     * in.
     */
    public static Animation animate(Context context, View view, Animation.AnimationListener... listeners) {
        return fadeInFromBottom(context, view, listeners);
    }

    public static Animation slide(Context context, View view, AnimationEndCallback onEndCallback) {
        return fadeOutToBottom(context, view, onEndCallback);
    }

    public static Animation slide(Context context, View view, Animation.AnimationListener... listeners) {
        return fadeInFromBottom(context, view, listeners);
    }

    public static Animation startSlideAnimation(Context context, View view, AnimationEndCallback onEndCallback) {
        return fadeOutToBottom(context, view, onEndCallback);
    }

    public static Animation startSlideAnimation(Context context, View view, Animation.AnimationListener... listeners) {
        return fadeInFromBottom(context, view, listeners);
    }

    private static Animation loadAndStart(Context context, View view, int animResId,
                                          Animation.AnimationListener onEndListener)
    {
        Animation anim = AnimationUtils.loadAnimation(context, animResId);
        // With a null view the animation is loaded and returned but never started, so its end
        // listener never runs.
        if (anim != null && view != null) {
            if (onEndListener != null) {
                anim.setAnimationListener(onEndListener);
            }
            view.startAnimation(anim);
        }
        return anim;
    }

}
