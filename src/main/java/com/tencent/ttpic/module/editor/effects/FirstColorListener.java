/*
 * Color button handler: clears the bar's selection, selects the tapped view and sets the brush to
 * a fixed color.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;

class FirstColorListener implements View.OnClickListener {
    final DoodleBar panel;

    FirstColorListener(DoodleBar db) { panel = db; }

    @Override public void onClick(View v) {
        panel.clearSelection();
        v.setSelected(true);
        panel.brushAction.setColor(-16613398);
    }
}
