/*
 * Interpolator that maps animation progress through InterpolatorCurves.smoothStep and casts the
 * result to float. It gives the same output as SmoothInterpolator for every t.
 */
package com.tencent.albummanage.module.preview;

import android.view.animation.Interpolator;

import com.tencent.albummanage.util.animation.InterpolatorCurves;

class SmoothStepInterpolator implements Interpolator {
    final GalleryViewer owner;

    SmoothStepInterpolator(GalleryViewer owner) {
        this.owner = owner;
    }

    @Override
    public float getInterpolation(float t) {
        return (float) InterpolatorCurves.smoothStep(t);
    }
}
