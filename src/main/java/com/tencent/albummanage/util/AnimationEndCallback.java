/*
 * Callback interface whose single method receives the Animation that finished.
 */
package com.tencent.albummanage.util;

import android.view.animation.Animation;

public interface AnimationEndCallback {
    public void onAnimationEnd(Animation anim);
}
