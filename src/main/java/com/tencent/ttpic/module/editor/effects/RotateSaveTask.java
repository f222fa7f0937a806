/*
 * Queued by setupBar through postRunnable, it saves the current photo to a bitmap and passes it on
 * as a RotatePostTask.
 */
package com.tencent.ttpic.module.editor.effects;

import android.graphics.Bitmap;

class RotateSaveTask implements Runnable {

    final  RotateEffect owner;

    RotateSaveTask(RotateEffect effect) {
        owner = effect;
    }

    public void run() {
        Bitmap bitmap = owner.historyManager.getCurrentPhoto().save();
        owner.photoView.post(new RotatePostTask(this, bitmap));
    }
}
