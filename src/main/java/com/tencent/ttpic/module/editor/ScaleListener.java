/*
 * Callbacks TwoFingerScaleDetector makes as a two-pointer scale begins, updates and ends.
 */
package com.tencent.ttpic.module.editor;

public interface ScaleListener {
    boolean onScale(TwoFingerScaleDetector scaleDetector);

    boolean onScaleBegin(TwoFingerScaleDetector scaleDetector);

    void onScaleEnd(TwoFingerScaleDetector scaleDetector);
}
