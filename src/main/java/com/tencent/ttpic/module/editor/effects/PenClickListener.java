package com.tencent.ttpic.module.editor.effects;

import android.view.View;

class PenClickListener implements android.view.View.OnClickListener {
    final MosaicEffect owner;

    PenClickListener(MosaicEffect effect) {
        owner = effect;
    }

    @Override
    public void onClick(View v) {
        // Leaves exactly one of pen and eraser selected, then calls setPenMode.
        owner.deselectButtons();
        v.setSelected(true);
        owner.mosaicAction.setPenMode();
    }
}
