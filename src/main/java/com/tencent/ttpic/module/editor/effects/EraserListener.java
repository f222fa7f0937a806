/*
 * Eraser button handler: clears the bar's selection, selects the tapped view and switches the
 * brush to erase mode.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;

class EraserListener implements View.OnClickListener {
    final DoodleBar panel;

    EraserListener(DoodleBar db) { panel = db; }

    @Override public void onClick(View v) {
        panel.clearSelection();
        v.setSelected(true);
        panel.brushAction.setEraseMode();
    }
}
