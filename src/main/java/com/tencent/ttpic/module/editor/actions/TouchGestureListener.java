/*
 * Turns taps and flings on a TouchView into callbacks. A single tap is mapped into image
 * coordinates and sent to pointCallback, and a fling becomes at most one swipe. onDown returns
 * true so the detector keeps tracking the gesture.
 */
package com.tencent.ttpic.module.editor.actions;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

    final TouchView touchView;
    final int slop;

    TouchGestureListener(TouchView gestureView, int touchSlop) {
        this.touchView = gestureView;
        this.slop = touchSlop;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (this.touchView.pointCallback != null) {
            PointF point = new PointF();
            this.touchView.mapToImage(e.getX(), e.getY(), point);
            this.touchView.pointCallback.onPoint(point);
        }

        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (this.touchView.swipeListener == null) {
            return true;
        } else {
            float vx = Math.abs(velocityX);
            float vy = Math.abs(velocityY);
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            // A swipe must travel a quarter of the view: a quarter of the width for horizontal
            // swipes and a quarter of the height for vertical ones.
            int vertDelta = this.touchView.getWidth() / 4;
            int horzDelta = this.touchView.getHeight() / 4;
            // Each direction needs speed beyond slop on its own axis, more speed there than on the
            // other axis, and enough travel. For example, on a view 1080 wide, a right swipe needs
            // dx over 270. A down swipe is stricter, requiring the horizontal speed to be below
            // half the vertical speed.
            if (velocityX > (float) this.slop && vy < vx && dx > (float) vertDelta) {
                this.touchView.swipeListener.swipeRight();
            } else if (velocityX < (float) (-this.slop) && vy < vx && dx < (float) (-vertDelta)) {
                this.touchView.swipeListener.swipeLeft();
            } else if (velocityY < (float) (-this.slop) && vx < vy && dy < (float) (-horzDelta)) {
                this.touchView.swipeListener.swipeUp();
            } else if (velocityY > (float) this.slop && vx < vy / 2.0F && dy > (float) horzDelta) {
                this.touchView.swipeListener.swipeDown();
            }

            return true;
        }
    }
}
