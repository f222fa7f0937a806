/*
 * Touch callbacks that PaintScaleAction hands to its zoomable paint view; down and up return a
 * boolean.
 */
package com.tencent.ttpic.module.editor.actions;

import android.view.MotionEvent;

public interface TouchEventListener {
    public boolean onTouchDown(final MotionEvent motionEvent);

    public void onTouchMove(final MotionEvent motionEvent);

    public boolean onTouchUp(final MotionEvent motionEvent);

    public void onTouchCancel(final MotionEvent motionEvent);
}
