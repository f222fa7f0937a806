/*
 * Interpolator that maps animation progress through InterpolatorCurves.smoothStep and narrows the
 * double result to float. It uses the same curve as SmoothStepInterpolator.
 */
package com.tencent.albummanage.module.preview;

import android.view.animation.Interpolator;

import com.tencent.albummanage.util.animation.InterpolatorCurves;

class SmoothInterpolator implements Interpolator {
    final GalleryViewer owner;

    SmoothInterpolator(GalleryViewer owner) {
        this.owner = owner;
    }

    @Override
    public float getInterpolation(float t) {
        return (float) InterpolatorCurves.smoothStep(t);
    }
}
