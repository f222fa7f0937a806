/*
 * Interpolator that holds at 0 for the first 60% of the animation and then rises linearly to 1;
 * for example, t=0.8 gives 0.5.
 */
package com.tencent.albummanage.module.preview;

import android.view.animation.Interpolator;

class LateRampInterpolator implements Interpolator {
    final GalleryViewer owner;

    LateRampInterpolator(GalleryViewer owner) {
        this.owner = owner;
    }

    @Override
    public float getInterpolation(float t) {
        return t < 0.6 ? 0.0f : (t - 0.6f) * 2.5f;
    }
}
