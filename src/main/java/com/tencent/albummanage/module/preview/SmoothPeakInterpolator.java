/*
 * Interpolator that maps animation progress through InterpolatorCurves.smoothPeak. It narrows the
 * double result to float for the Android animation framework.
 */
package com.tencent.albummanage.module.preview;

import android.view.animation.Interpolator;

import com.tencent.albummanage.util.animation.InterpolatorCurves;

class SmoothPeakInterpolator implements Interpolator {
    final GalleryViewer owner;

    SmoothPeakInterpolator(GalleryViewer owner) {
        this.owner = owner;
    }

    @Override
    public float getInterpolation(float t) {
        return (float) InterpolatorCurves.smoothPeak(t);
    }
}
