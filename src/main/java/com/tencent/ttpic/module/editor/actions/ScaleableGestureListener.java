/*
 * Pinch-zoom handler for ScaleableImageView, with the same steps as the paint view's handler but
 * no stroke to cancel. It pans the draw matrix by the focus shift, scales about the new focus,
 * maps the bitmap bounds and redraws, then calls updateDisplay when the gesture ends.
 */
package com.tencent.ttpic.module.editor.actions;

import com.tencent.ttpic.module.editor.DefaultScaleListener;
import com.tencent.ttpic.module.editor.TwoFingerScaleDetector;

class ScaleableGestureListener extends DefaultScaleListener {
    final ScaleableImageView view;

    ScaleableGestureListener(ScaleableImageView v) {
        this.view = v;
    }

    @Override
    public boolean onScale(TwoFingerScaleDetector scaleDetector) {
        float factor = scaleDetector.getScaleFactor();
        // A NaN or infinite factor is skipped but still reported as handled.
        if (Float.isNaN(factor) || Float.isInfinite(factor)) {
            return true;
        }

        float px = scaleDetector.getFocusX();
        float py = scaleDetector.getFocusY();

        // Pan before scale: if the focus moves from (200,300) to (190,310), the matrix translates
        // by (-10,10).
        float xDiff = px - view.pivotX;
        float yDiff = py - view.pivotY;

        this.view.drawMatrix.postTranslate(xDiff, yDiff);

        this.view.pivotX = px;
        this.view.pivotY = py;

        this.view.drawMatrix.postScale(factor, factor, px, py);
        this.view.drawMatrix.mapRect(this.view.displayRect, this.view.bitmapRect);

        this.view.invalidate();
        return true;
    }

    @Override
    public boolean onScaleBegin(TwoFingerScaleDetector scaleDetector) {
        // The pivot starts at the first focus, so the first onScale pans by zero.
        this.view.pivotX = scaleDetector.getFocusX();
        this.view.pivotY = scaleDetector.getFocusY();
        return true;
    }

    @Override
    public void onScaleEnd(TwoFingerScaleDetector scaleDetector) {
        this.view.updateDisplay();
    }

}
