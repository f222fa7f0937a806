/*
 * Ties the touched view's pressed look and the wrapper's pressed state to the length of a single
 * touch.
 */
package com.tencent.ttpic.module.editor;

import android.view.MotionEvent;
import android.view.View;

/**
 * The compare button: held down it shows the original photo, let go the edited one again.
 */
class CompareTouchListener implements View.OnTouchListener {
    final PhotoViewWrapper wrapper;

    CompareTouchListener(PhotoViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                wrapper.setPressedState(true);
                return true;
            case MotionEvent.ACTION_UP:
            // Cancel is handled like a lift, so a gesture taken over by a parent does not leave
            // both states stuck pressed.
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                wrapper.setPressedState(false);
                return true;
            default:
                // Every action is consumed, which keeps the gesture coming here until its up or
                // cancel arrives.
                return true;
        }
    }
}
