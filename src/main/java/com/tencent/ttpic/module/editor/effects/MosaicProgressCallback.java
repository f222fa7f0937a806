/*
 * Runs when the mosaic PaintAction reports a result, whatever that result is; it clears busy and
 * dismisses the editor's progress dialog.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.ttpic.module.editor.ResultCallback;

class MosaicProgressCallback implements ResultCallback {
    final MosaicEffect owner;

    MosaicProgressCallback(MosaicEffect effect) {
        owner = effect;
    }

    @Override
    public void onResult(boolean result) {
    owner.busy = false;
    owner.editor.dismissProgressDialog();
    }
}
