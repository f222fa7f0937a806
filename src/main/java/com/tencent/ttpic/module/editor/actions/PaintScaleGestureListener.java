/*
 * Two-finger zoom for the paint view. Each scale step pans the draw matrix by the movement of the
 * gesture focus, scales about the new focus, maps the bitmap bounds into the display rect and
 * redraws. Starting a pinch drops the stroke in progress.
 */
package com.tencent.ttpic.module.editor.actions;

import com.tencent.ttpic.module.editor.DefaultScaleListener;
import com.tencent.ttpic.module.editor.TwoFingerScaleDetector;

class PaintScaleGestureListener extends DefaultScaleListener {
    final PaintScaleTouchView view;

    PaintScaleGestureListener(PaintScaleTouchView v) {
        this.view = v;
    }

    @Override
    public boolean onScale(TwoFingerScaleDetector scaleDetector) {
        float factor = scaleDetector.getScaleFactor();
        // A NaN or infinite factor is skipped but still reported as handled, so the matrix never
        // takes a bad value.
        if (Float.isNaN(factor) || Float.isInfinite(factor)) {
            return true;
        }

        float px = scaleDetector.getFocusX();
        float py = scaleDetector.getFocusY();

        // If the focus moves from (100,100) to (110,95), the matrix pans by (10,-5) before
        // scaling.
        float xDiff = px - view.pivotX;
        float yDiff = py - view.pivotY;

        view.drawMatrix.postTranslate(xDiff, yDiff);

        view.pivotX = px;
        view.pivotY = py;

        view.drawMatrix.postScale(factor, factor, px, py);
        // displayRect receives bitmapRect mapped through the updated matrix.
        view.drawMatrix.mapRect(view.displayRect, view.bitmapRect);
        view.invalidate();
        return true;
    }

    @Override
    public boolean onScaleBegin(TwoFingerScaleDetector scaleDetector) {
        // a second finger cancels the stroke in progress
        if (view.currentPath != null) {
            // Removes the last path, on the basis that it belongs to the stroke being cancelled.
            if (view.paths.size() > 0) {
                view.paths.remove(view.paths.size() - 1);
            }
            view.currentPath = null;
        }
        // The pivot starts at the first focus, so the first onScale pans by zero.
        view.pivotX = scaleDetector.getFocusX();
        view.pivotY = scaleDetector.getFocusY();
        return true;
    }

    @Override
    public void onScaleEnd(TwoFingerScaleDetector scaleDetector) {
        view.updateDisplay();
    }

}
