/*
 * Interpolator that returns 0 until t reaches 0.6 and then returns t itself, so the value jumps
 * straight from 0 to 0.6.
 */
package com.tencent.albummanage.module.preview;

import android.view.animation.Interpolator;

class LateStepInterpolator implements Interpolator {
    final GalleryViewer owner;

    LateStepInterpolator(GalleryViewer owner) {
        this.owner = owner;
    }

    @Override
    public float getInterpolation(float t) {
        return t < 0.6 ? 0.0f : t;
    }
}
