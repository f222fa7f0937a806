/*
 * Starts a zoom between render-cache slots: index ^ 1 toggles the lowest bit, so slot 0 and slot 1
 * swap. That slot is the start photo at rect, and slot index fills the full view at the end.
 */
package com.tencent.ttpic.module.editor;

import android.graphics.RectF;

class RectTransitionTask implements Runnable {
    final int index;
    final PhotoHistoryManager owner;
    final RectF rect;

    RectTransitionTask(PhotoHistoryManager owner, RectF rect, int index) {
        this.owner = owner;
        this.rect = rect;
        this.index = index;
    }

    @Override
    public void run() {
        this.owner.zoomHelper.animateTransition(this.rect, this.owner.renderCache[this.index ^ 1], new RectF(0.0F, 0.0F, 1.0F, 1.0F), this.owner.renderCache[this.index]);
    }
}
