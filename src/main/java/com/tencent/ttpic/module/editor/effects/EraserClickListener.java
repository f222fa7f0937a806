package com.tencent.ttpic.module.editor.effects;

import android.view.View;

class EraserClickListener implements android.view.View.OnClickListener {
    final MosaicEffect owner;

    EraserClickListener(MosaicEffect effect) {
        owner = effect;
    }

    @Override
    public void onClick(View v) {
        // Leaves exactly one of pen and eraser selected, then calls setEraseMode.
        owner.deselectButtons();
        v.setSelected(true);
        owner.mosaicAction.setEraseMode();
    }
}
