/*
 * Saves the renderer's current preview as a bitmap, then posts a SnapshotResultTask to the photo
 * view. The callback therefore runs on that view's thread.
 */
package com.tencent.ttpic.module.editor.effects;

import android.graphics.Bitmap;

class SnapshotTask implements Runnable {
    final PaintEffectPanel owner;

    SnapshotTask(PaintEffectPanel p) {
        owner = p;
    }

    @Override
    public void run() {
        Bitmap result = owner.renderer.getPreview().save();
        SnapshotResultTask resultTask = new SnapshotResultTask(this, result);
        owner.photoView.post(resultTask);
    }
}
