/*
 * Interpolator whose getInterpolation also makes the viewer visible, as a side effect, once the
 * animation passes its first fifth.
 */
package com.tencent.albummanage.module.preview;

import android.view.View;
import android.view.animation.Interpolator;

/**
 * Ramps linearly over the first fifth, then holds at 1 and shows the viewer once.
 */
class StartTriggerInterpolator implements Interpolator {
    final GalleryViewer owner;
    boolean triggered;

    StartTriggerInterpolator(GalleryViewer owner) {
        this.owner = owner;
        this.triggered = false;
    }

    @Override
    public float getInterpolation(float t) {
        // For example, t=0.1 gives 0.5 and t=0.2 gives 1.
        if (t <= 0.2) {
            return t * 5;
        }
        // The flag is set only when an instance exists, so a frame with no viewer retries on the
        // next frame. After that, the visibility call is never repeated.
        if (!triggered) {
            if (GalleryViewer.instance != null) {
                triggered = true;
                GalleryViewer.instance.setViewerVisibility(View.VISIBLE);
            }
        }
        return 1.0f;
    }
}
