/*
 * Maps a tap on a width-bar dot to a brush size by indexing sizes and tripling it, so positions 0
 * to 4 give 12, 18, 24, 30 and 36.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;
import android.widget.AdapterView;

class MosaicWidthClickListener implements AdapterView.OnItemClickListener {

    final MosaicEffect owner;

    MosaicWidthClickListener(MosaicEffect effect) {
        owner = effect;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        owner.mosaicAction.setBrushSize(MosaicEffect.sizes[position] * 3);
    }
}
