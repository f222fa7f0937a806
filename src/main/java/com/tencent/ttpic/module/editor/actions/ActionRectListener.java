/*
 * Passes a crop rect to the owning Crop11Action once a drag ends and the action is not stopped. It
 * then renders the action's crop data as a preview, neither locked nor as a user step.
 */
package com.tencent.ttpic.module.editor.actions;

import android.graphics.RectF;

class ActionRectListener implements RectCallback {
    final Crop11Action owner;

    ActionRectListener(Crop11Action action) {
        this.owner = action;
    }

    @Override
    public void onRectChanged(RectF newRect, boolean done) {
        // Rects from a drag still in progress, where done is false, are ignored, so only the final
        // rect of each gesture triggers a render.
        if (done && !this.owner.stopped) {
            this.owner.applyCropRect(newRect);
            this.owner.cropData.setRect(this.owner.getCropRect());
            this.owner.applyRender(this.owner.cropData, false, false);
        }

    }
}
