/*
 * Maps a width-picker tap to a brush scale by doubling the brushWidths entry at the tapped
 * position; for example, position 3 gives 12 × 2 = 24.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;
import android.widget.AdapterView;

class WidthItemClickListener implements AdapterView.OnItemClickListener {
    final DoodleBar doodleBar;

    WidthItemClickListener(DoodleBar doodleBar) {
        this.doodleBar = doodleBar;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position must be between 0 and 3, one per picker item built from brushWidths.
        doodleBar.brushAction.setScale(doodleBar.brushWidths[position] * 2);
    }
}
