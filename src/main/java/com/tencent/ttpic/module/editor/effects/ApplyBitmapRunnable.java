/*
 * Runnable, posted to the photo view by SnapshotRunnable, that passes the snapshot bitmap to the
 * doodle bar's bitmap listener.
 */
package com.tencent.ttpic.module.editor.effects;

import android.graphics.Bitmap;

class ApplyBitmapRunnable implements Runnable {
    final Bitmap bitmap;
    final SnapshotRunnable snapshotTask;

    ApplyBitmapRunnable(SnapshotRunnable snapshotTask, Bitmap bitmap) {
        this.snapshotTask = snapshotTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Reaches the bar through the SnapshotRunnable that created this task.
        snapshotTask.doodleBar.bitmapListener.onBitmapReady(bitmap);
    }
}
