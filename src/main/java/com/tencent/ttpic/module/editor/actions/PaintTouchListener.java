/*
 * Touch callbacks for the paint view: down and up return a boolean, and onClear carries no event.
 */
package com.tencent.ttpic.module.editor.actions;

import android.view.MotionEvent;

public interface PaintTouchListener {
    public boolean onTouchDown(final MotionEvent motionEvent);

    public void onTouchMove(final MotionEvent motionEvent);

    public boolean onTouchUp(final MotionEvent motionEvent);

    public void onTouchCancel(final MotionEvent motionEvent);

    public void onClear();
}
