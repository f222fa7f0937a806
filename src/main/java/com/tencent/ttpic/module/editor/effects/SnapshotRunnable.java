/*
 * Saves the current history photo to a bitmap, then posts ApplyBitmapRunnable to the photo view so
 * the bitmap reaches the brush.
 */
package com.tencent.ttpic.module.editor.effects;

import android.graphics.Bitmap;

class SnapshotRunnable implements Runnable {
    final DoodleBar doodleBar;

    SnapshotRunnable(DoodleBar doodleBar) {
        this.doodleBar = doodleBar;
    }

    @Override
    public void run() {
        final Bitmap bitmap = doodleBar.history.getCurrentPhoto().save();
        doodleBar.photoView.post(new ApplyBitmapRunnable(this, bitmap));
    }
}
