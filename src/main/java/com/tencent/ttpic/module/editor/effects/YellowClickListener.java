package com.tencent.ttpic.module.editor.effects;

import android.view.View;

class YellowClickListener implements View.OnClickListener {
    final DoodleBar doodleBar;

    YellowClickListener(DoodleBar doodleBar) {
        this.doodleBar = doodleBar;
    }

    @Override
    public void onClick(View v) {
        // Clears the other buttons first so only this one stays selected, then passes this ARGB
        // value to the brush through setBrushColor.
        doodleBar.clearSelection();
        v.setSelected(true);
        doodleBar.brushAction.setBrushColor(0xFFF4D10F);
    }
}
