/*
 * Once a drag ends, and unless the CropAction is ignoring changes, the rect is stored on the
 * action, read back into cropParams, and rendered as an unlocked preview that is not a user step.
 */
package com.tencent.ttpic.module.editor.actions;

import android.graphics.RectF;

class CropActionRectListener implements RectCallback {
    final CropAction owner;

    CropActionRectListener(CropAction action) {
        this.owner = action;
    }

    @Override
    public void onRectChanged(RectF newRect, boolean done) {
        if (done && !this.owner.ignoreChanges) {
            this.owner.applyCropRect(newRect);
            this.owner.cropParams.setRect(this.owner.getCropRect());
            this.owner.applyRender(this.owner.cropParams, false, false);
        }

    }
}
