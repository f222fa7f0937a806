package com.tencent.component.widget.pictureflow;

import android.view.MotionEvent;

/**
 * A confirmed single tap and a double tap on a pictureflow image.
 */
public interface ImageTapListener
{
    boolean onSingleTapConfirmed(MotionEvent ev);

    boolean onDoubleTapEvent(MotionEvent ev);
}
