package com.tencent.ttpic.module.editor.effects;

import android.view.View;

class EraserClickListener implements android.view.View.OnClickListener {
    final MosaicEffect owner;

    EraserClickListener(MosaicEffect this$0) {
        owner = this$0;
    }

    @Override
    public void onClick(View v) {
        // Leaves exactly one of pen and eraser selected, then calls clearAll.
        owner.deselectButtons();
        v.setSelected(true);
        owner.mosaicAction.clearAll();
    }
}
