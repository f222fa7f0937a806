/*
 * Turns raw touch events into zoom and pan calls on a MultiTransformImageView. A scale detector
 * feeds pinch steps to scaleTo, and a gesture detector turns drags into panBy and double taps into
 * an animated zoomTo. onTouchEvent must run before any listener fires, because it stores the view
 * the listeners act on.
 */
package com.tencent.component.widget.pictureflow;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Touch handling of a MultiTransformImageView: pinch zooms, a drag pans, and a double tap zooms to
 * 2x or back to 1x.
 */
class TransformTouchHandler
{
    private final ScaleGestureDetector scaleDetector;

    private final GestureDetector gestureDetector;

    /**
     * Set on every onTouchEvent call and dereferenced by all the listeners, so it stays null until
     * the first event arrives.
     */
    private MultiTransformImageView view;

    TransformTouchHandler(Context context)
    {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener()
        {
            @Override
            public boolean onScale(ScaleGestureDetector detector)
            {
                // Multiplies the current scale by each step's factor, so the steps compound: 1.0 ×
                // 1.1 × 1.1 gives 1.21, centred on the pinch focus.
                view.scaleTo(view.getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onDown(MotionEvent e)
            {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
            {
                // The distances are the previous position minus the current one, so negating them
                // moves the picture with the finger.
                view.panBy(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e)
            {
                // Any scale above 1x goes back to 1x. A scale at or below 1x, including a
                // zoomed-out one, goes to 2x.
                float target = view.getScale() > 1.0f ? 1.0f : 2.0f;
                view.zoomTo(target, (int) e.getX(), (int) e.getY(), 200.0f);
                return true;
            }
        });
    }

    boolean onTouchEvent(MultiTransformImageView view, MotionEvent event)
    {
        this.view = view;
        boolean handled = scaleDetector.onTouchEvent(event);
        // Skipping the gesture detector during a pinch keeps the two fingers' movement from also
        // panning.
        if (!scaleDetector.isInProgress())
        {
            handled |= gestureDetector.onTouchEvent(event);
        }
        return handled;
    }
}
