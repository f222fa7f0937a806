/*
 * Callback pair for a confirmed single tap and a double tap, each given the touch event.
 */
package com.tencent.component.widget.pictureflow;

import android.view.MotionEvent;

public interface DoubleTapListener
{
    /**
     * 单击触发的接口
     */
    public boolean onSingleTapConfirmed(MotionEvent e);

    /**
     * 双击触发的接口
     */
    public boolean onDoubleTap(MotionEvent e);
}
