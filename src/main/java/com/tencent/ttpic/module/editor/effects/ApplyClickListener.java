package com.tencent.ttpic.module.editor.effects;

import android.view.View;

/**
 * Handles the pen button; a lock left by a compare is released before the mode switch.
 */
class ApplyClickListener implements View.OnClickListener {
    final PaintEffectPanel owner;

    ApplyClickListener(PaintEffectPanel p) {
        owner = p;
    }

    @Override
    public void onClick(View view) {
        // Leaving a compare: drop its overlay and put the paint filter back before re-applying.
        if (owner.locked) {
            owner.locked = false;
            owner.renderer.setOverlayFilter(null, false);
            owner.renderer.setFilter(owner.paintData);
            owner.beginApplyDelayed();
        }
        owner.clearSelection();
        view.setSelected(true);
        owner.bokehActions.switchToPenMode();
        owner.bokehActions.refreshState();
        owner.editor.showCompareBtn(false);
    }
}
