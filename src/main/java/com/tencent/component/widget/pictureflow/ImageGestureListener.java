package com.tencent.component.widget.pictureflow;

import android.view.MotionEvent;

/**
 * Touch gestures on a pictureflow image: finger down and up, a single tap and a long press.
 */
public interface ImageGestureListener
{
    boolean onDown(MotionEvent ev);

    boolean onUp(MotionEvent ev);

    boolean onSingleTapUp(MotionEvent ev);

    boolean onLongPress(MotionEvent ev);
}
