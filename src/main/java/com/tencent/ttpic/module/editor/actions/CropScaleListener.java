/*
 * Turns a two-finger pinch into a resize of all four crop edges. lastSpanX and lastSpanY hold the
 * previous span. When lastSpanX is -1 or the current X span is zero, the event only records the
 * span; other events resize by half the change in span.
 */
package com.tencent.ttpic.module.editor.actions;

import com.tencent.ttpic.module.editor.DefaultScaleListener;
import com.tencent.ttpic.module.editor.TwoFingerScaleDetector;

class CropScaleListener extends DefaultScaleListener {

    final CropView view;

    CropScaleListener(CropView cropView) {
        this.view = cropView;
    }

    @Override
    public boolean onScale(TwoFingerScaleDetector detector) {
        if (this.view.lastSpanX != -1 && detector.getCurrentSpanX() != 0.0f) {
            // dx is the previous span minus the current one, so spreading the fingers gives a
            // negative value. For example, a last span of 400 and a current span of 460 give dx =
            // -60, and with a sign of 1, resizeBy receives -30.
            int dx = this.view.lastSpanX - (int) detector.getCurrentSpanX();
            int dy = this.view.lastSpanY - (int) detector.getCurrentSpanY();
            // span / |span| gives 1 or -1. A zero Y span keeps dysign at 0, so there is no
            // vertical resize.
            int dxsign = (int) (detector.getCurrentSpanX() / Math.abs(detector.getCurrentSpanX()));
            int dysign = 0;
            if (detector.getCurrentSpanY() != 0.0f) {
                dysign = (int) (detector.getCurrentSpanY() / Math.abs(detector.getCurrentSpanY()));
            }

            // Pinching resizes all four edges at once.
            this.view.dragEdges = 0;
            this.view.dragEdges |= 2;
            this.view.dragEdges |= 4;
            this.view.dragEdges |= 1;
            this.view.dragEdges |= 8;
            this.view.resizeBy(dx * dxsign / 2, dy * dysign / 2);
            this.view.lastSpanX = (int) detector.getCurrentSpanX();
            this.view.lastSpanY = (int) detector.getCurrentSpanY();
        } else {
            this.view.lastSpanX = (int) detector.getCurrentSpanX();
            this.view.lastSpanY = (int) detector.getCurrentSpanY();
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(TwoFingerScaleDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(TwoFingerScaleDetector detector) {
    }

}
