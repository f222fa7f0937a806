/*
 * Runnable that hands a saved bitmap, possibly null, to the callback of the save task that
 * produced it.
 */
package com.tencent.ttpic.module.editor;

import android.graphics.Bitmap;

class BitmapDeliverTask implements Runnable {
    final SaveBitmapTask task;
    final Bitmap bitmap;

    BitmapDeliverTask(SaveBitmapTask t, Bitmap b) {
        task   = t;
        bitmap = b;
    }

    @Override public void run() { task.callback.onBitmapReady(bitmap); }
}
