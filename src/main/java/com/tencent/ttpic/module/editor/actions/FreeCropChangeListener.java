/*
 * Crop-view callback for FreeCropAction. It applies a finished rectangle to the action, copies the
 * result into cropData and re-renders.
 */
package com.tencent.ttpic.module.editor.actions;

import android.graphics.RectF;

class FreeCropChangeListener implements RectCallback {
    final FreeCropAction action;

    FreeCropChangeListener(FreeCropAction act) {
        this.action = act;
    }

    @Override
    public void onRectChanged(RectF r, boolean done) {
        // Intermediate drags (done is false) and any callback after stop are ignored.
        if (!done || action.stopped) {
            return;
        }

        action.applyCropRect(r);
        action.cropData.setCropRect(action.getCropRect());
        action.applyRender(action.cropData, false, false);
    }

}
