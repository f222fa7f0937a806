/*
 * Handles pinch zoom for the photo view. onScaleBegin turns the pinch focus into photo
 * coordinates, and onScale rescales around that fixed point by writing zoomLevel and
 * offsetX/offsetY on the renderer, then animates the display rect to its new place. onScaleEnd
 * leaves the final position to the view's checkBounds. Each callback sets view.moved.
 */
package com.tencent.ttpic.module.editor;

import android.graphics.RectF;

class PhotoScaleGestureListener extends com.tencent.ttpic.module.editor.DefaultScaleListener {
    /**
     * Photo-space point under the fingers when the pinch began; onScale keeps it under the current
     * focus.
     */
    private int focusX;
    private int focusY;

    final PhotoView view;

    PhotoScaleGestureListener(PhotoView photoView) {
        this.view = photoView;
    }

    @Override
    public boolean onScale(TwoFingerScaleDetector detector) {
        this.view.moved = true;
        RectF dispRect = this.view.getDisplayRect();

        float newScale = detector.getScaleFactor();
        // A NaN or infinite factor ends this event without any change.
        if (Float.isNaN(newScale) || Float.isInfinite(newScale)) {
            return true;
        }

        float detectorX = detector.getFocusX();
        float detectorY = detector.getFocusY();

        float tmpScaleLevel = this.view.renderer.zoomLevel * newScale;

        // Zoom is clamped to the range from midScale to overScale; e.g. zoomLevel 2 times factor
        // 1.1 gives 2.2, which is kept if inside that range.
        if (tmpScaleLevel < PhotoView.midScale) {
            this.view.renderer.zoomLevel = PhotoView.midScale;
        } else if (tmpScaleLevel > PhotoView.overScale) {
            this.view.renderer.zoomLevel = PhotoView.overScale;
        } else {
            this.view.renderer.zoomLevel = tmpScaleLevel;
        }

        // Offsets are divided by tmpScaleLevel, the unclamped product; e.g. focusX 300 with the
        // fingers at x 700 in a 1000 px view at scale 2 gives 300 - 200/2 = 200.
        this.view.renderer.offsetX = Math.round(this.focusX - ((detectorX - this.view.renderer.viewWidth / 2.0F) / tmpScaleLevel));
        this.view.renderer.offsetY = Math.round(this.focusY - ((detectorY - this.view.renderer.viewHeight / 2.0F) / tmpScaleLevel));

        // renderer.photo must be set here. When the scaled photo fits the view height it is
        // centred; e.g. height 800 at zoom 1 in a 1000 px view gives offsetY 400.
        if ((this.view.renderer.zoomLevel * this.view.renderer.photo.height()) <= this.view.renderer.viewHeight) {
            this.view.renderer.offsetY = (this.view.renderer.photo.height() / 2);
        }

        // Centres horizontally in the same way when the scaled width fits.
        if ((this.view.renderer.zoomLevel * this.view.renderer.photo.width()) <= this.view.renderer.viewWidth) {
            this.view.renderer.offsetX = (this.view.renderer.photo.width() / 2);
        }

        RectF newDispRect = this.view.getDisplayRect();
        // Animates from the rect before this event to the new one over 30 ms.
        this.view.animateRect(dispRect, newDispRect, 30L);
        return true;
    }

    @Override
    public boolean onScaleBegin(TwoFingerScaleDetector detector) {
        this.view.moved = true;
        // Inverse of the onScale mapping; e.g. offsetX 500, zoom 2 and focus x 700 in a 1000 px
        // view give 500 + 200/2 = 600.
        this.focusX = Math.round(this.view.renderer.offsetX + ((detector.getFocusX() - this.view.renderer.viewWidth / 2.0F) / this.view.renderer.zoomLevel));
        this.focusY = Math.round(this.view.renderer.offsetY + ((detector.getFocusY() - this.view.renderer.viewHeight / 2.0F) / this.view.renderer.zoomLevel));
        return true;
    }

    @Override
    public void onScaleEnd(TwoFingerScaleDetector detector) {
        this.view.moved = true;
        // checkBounds runs only once the pinch ends.
        this.view.checkBounds();
    }
}
