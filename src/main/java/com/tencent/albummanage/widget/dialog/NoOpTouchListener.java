/*
 * Touch handler for the edit field that never consumes events, so the field's normal touch
 * handling runs unchanged.
 */
package com.tencent.albummanage.widget.dialog;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final EditDialogSetup host;

    NoOpTouchListener(EditDialogSetup setup) {
        host = setup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
