/*
 * Delivers the bitmap saved by RotateSaveTask to the effect's RotateBitmapCallback when it runs
 * from photoView.post.
 */
package com.tencent.ttpic.module.editor.effects;

import android.graphics.Bitmap;

class RotatePostTask implements Runnable{
    final RotateSaveTask task;
    final Bitmap bitmap;
    RotatePostTask(RotateSaveTask saveTask, Bitmap bitmap)
    {
        task = saveTask;
        this.bitmap = bitmap;
    }

    public void run()
    {
        task.owner.bitmapCallback.onBitmapReady(bitmap);
    }
}
