/*
 * A ScaleListener that accepts every scale start, returns false from each update so the detector
 * keeps its earlier prevEvent, and ignores the end.
 */
package com.tencent.ttpic.module.editor;

public class DefaultScaleListener implements ScaleListener {

    @Override
    public boolean onScale(TwoFingerScaleDetector detector) {
        return false;
    }

    @Override
    public boolean onScaleBegin(TwoFingerScaleDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(TwoFingerScaleDetector detector) {
    }
}
