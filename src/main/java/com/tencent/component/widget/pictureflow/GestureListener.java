/*
 * Callbacks for press, release, single tap and long press, each returning a boolean.
 */
package com.tencent.component.widget.pictureflow;

import android.view.MotionEvent;

public interface GestureListener
{

    public boolean onDown(MotionEvent e);

    public boolean onRelease(MotionEvent e);

    /**
     * 单击触发的接口
     */
    public boolean onSingleTap(MotionEvent e);

    /**
     * 长按触发的接口
     */
    public boolean onLongPress(MotionEvent e);
}
