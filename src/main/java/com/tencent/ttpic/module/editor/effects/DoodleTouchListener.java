/*
 * Touch callbacks from the brush action. A down event is forwarded to the photo view, and move and
 * up do nothing here. A cancel refreshes the confirm, undo and redo buttons and marks the bar
 * changed.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.MotionEvent;

import com.tencent.ttpic.module.editor.actions.TouchEventListener;

class DoodleTouchListener implements TouchEventListener {
    final DoodleBar doodleBar;

    DoodleTouchListener(DoodleBar doodleBar) {
        this.doodleBar = doodleBar;
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        // Returns false when there is no photo view, so the down event is not reported as handled.
        if (doodleBar.photoView != null) {
            return doodleBar.photoView.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public void onTouchMove(MotionEvent event) {
    }

    @Override
    public boolean onTouchUp(MotionEvent event) {
        return false;
    }

    @Override
    public void onTouchCancel(MotionEvent event) {
        // Confirm is enabled whenever paint exists; with no paint, it is disabled only on the
        // first such cancel, after which firstTouch stays false.
        if (doodleBar.brushAction.isEmptyPaint() == false) {
            doodleBar.actionBar.setConfirmEnabled(true);
        } else if (doodleBar.firstTouch) {
            doodleBar.firstTouch = false;
            doodleBar.actionBar.setConfirmEnabled(false);
        }

        doodleBar.actionBar.setUndoEnabled(!doodleBar.brushAction.isEmptyPaint());
        doodleBar.actionBar.setRedoEnabled(!doodleBar.brushAction.isEmptyErase());
        // Set on every cancel; apply clears it.
        doodleBar.changed = true;
    }
}
