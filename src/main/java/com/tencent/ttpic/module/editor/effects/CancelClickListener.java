/*
 * Handles the eraser button of a PaintEffectPanel, reading and changing the panel's shared fields:
 * the compare lock, its renderer, paint data and bokeh actions.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;

/**
 * Same unlock sequence as ApplyClickListener, then switches the bokeh actions to eraser mode.
 */
class CancelClickListener implements View.OnClickListener {
    final PaintEffectPanel owner;

    CancelClickListener(PaintEffectPanel p) {
        owner = p;
    }

    @Override
    public void onClick(View view) {
        // A compare sets the lock, so this block runs only on the first tool click after one.
        if (owner.locked) {
            owner.locked = false;
            owner.renderer.setOverlayFilter(null, false);
            owner.renderer.setFilter(owner.paintData);
            owner.beginApplyDelayed();
        }
        // Clearing the panel's selection first leaves this view as the only selected button.
        owner.clearSelection();
        view.setSelected(true);
        owner.bokehActions.switchToEraserMode();
        owner.bokehActions.refreshState();
        owner.editor.showCompareBtn(false);
    }
}
