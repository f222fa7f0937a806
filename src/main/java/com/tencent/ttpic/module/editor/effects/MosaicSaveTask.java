/*
 * Queued by setupBar through postRunnable, it saves the current photo into a bitmap and passes it
 * on as a MosaicPostTask, which feeds MosaicBitmapCallback.
 */
package com.tencent.ttpic.module.editor.effects;

import android.graphics.Bitmap;

class MosaicSaveTask implements Runnable {

    final MosaicEffect owner;

    MosaicSaveTask(MosaicEffect effect) {
        owner = effect;
    }

    public void run() {
        Bitmap bitmap = owner.historyManager.getCurrentPhoto().save();
        owner.photoView.post(new MosaicPostTask(this, bitmap));
    }
}
