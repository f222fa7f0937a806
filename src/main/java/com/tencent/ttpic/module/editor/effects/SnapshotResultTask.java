/*
 * Delivers a saved preview bitmap to the owner's bitmap callback on the thread of the view it was
 * posted to.
 */
package com.tencent.ttpic.module.editor.effects;

import android.graphics.Bitmap;

class SnapshotResultTask implements Runnable {
    final SnapshotTask task;
    final Bitmap bitmap;

    SnapshotResultTask(SnapshotTask t, Bitmap b) {
        task = t;
        bitmap = b;
    }

    @Override
    public void run() {
        task.owner.bitmapCallback.onBitmapReady(bitmap);
    }
}
