/*
 * Carries the bitmap saved by MosaicSaveTask through photoView.post and delivers it to the
 * effect's bitmapCallback.
 */
package com.tencent.ttpic.module.editor.effects;

import android.graphics.Bitmap;

class MosaicPostTask implements Runnable{
    final MosaicSaveTask task;
    final Bitmap bitmap;
    MosaicPostTask(MosaicSaveTask saveTask, Bitmap bitmap)
    {
        task = saveTask;
        this.bitmap = bitmap;
    }

    public void run()
    {
        task.owner.bitmapCallback.onBitmapReady(bitmap);
    }
}
