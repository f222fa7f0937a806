/*
 * Turns gestures on the crop view into edge drags. onDown records which edges were hit and where
 * the touch started, and onScroll moves those edges while dragEdges is nonzero. Every handler
 * returns false, and taps, presses and flings do nothing.
 */
package com.tencent.ttpic.module.editor.actions;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CropGestureListener implements GestureDetector.OnGestureListener {

    final CropView view;

    CropGestureListener(CropView cropView) {
        this.view = cropView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        this.view.hitTest(e.getX(), e.getY());
        this.view.downX = e.getX();
        this.view.downY = e.getY();
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (this.view.dragEdges != 0) {
            // onScroll's distances are the previous position minus the current one, so they are
            // negated to make the edges follow the finger.
            this.view.dragBy(-distanceX, -distanceY);
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

}
