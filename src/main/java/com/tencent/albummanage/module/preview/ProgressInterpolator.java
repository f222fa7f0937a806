/*
 * Animation interpolator that maps each input fraction through BezierEase.evaluate.
 */
package com.tencent.albummanage.module.preview;

import android.view.animation.Interpolator;

public class ProgressInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float v) {
        return BezierEase.evaluate(v);
    }

}
