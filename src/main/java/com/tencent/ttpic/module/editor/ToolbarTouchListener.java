/*
 * Decides what a toolbar tap does: rotate runs at once, and any other button opens its panel
 * through the effects manager.
 */
package com.tencent.ttpic.module.editor;

import android.view.View;

import com.tencent.albummanage.R;
import com.tencent.ttpic.common.view.ButtonSelectListener;

class ToolbarTouchListener implements ButtonSelectListener {
    final EffectsManager panelController;

    ToolbarTouchListener(EffectsManager panelController) {
        super();
        this.panelController = panelController;
    }

    @Override
    public boolean onButtonSelected(int previousId, int buttonId, View buttonView) {
        boolean changed = false;

        // A tap is ignored when it is on the already selected button, when a panel is still
        // opening (busy), or when its id is -1.
        if (previousId != buttonId && !panelController.busy && buttonId != -1) {
            // Rotate turns the photo clockwise in place and returns false, as an ignored tap does,
            // without opening a panel or setting busy.
            if (buttonId == R.id.editor_btn_rotate) {
                panelController.rotatePanel.initEffects();
                panelController.rotatePanel.onRotateClockwise(buttonView);
            } else {
                // Set before showing, so a second tap during the opening is dropped until
                // EffectsManager clears it.
                panelController.busy = true;
                panelController.showPanel(buttonId);
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void onButtonClicked(View v) {}
}
