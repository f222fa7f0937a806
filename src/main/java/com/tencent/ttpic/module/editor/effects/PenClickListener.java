package com.tencent.ttpic.module.editor.effects;

import android.view.View;

class PenClickListener implements android.view.View.OnClickListener {
    final MosaicEffect owner;

    PenClickListener(MosaicEffect this$0) {
        owner = this$0;
    }

    @Override
    public void onClick(View v) {
        // Leaves exactly one of pen and eraser selected, then calls clearPaint.
        owner.deselectButtons();
        v.setSelected(true);
        owner.mosaicAction.clearPaint();
    }
}
