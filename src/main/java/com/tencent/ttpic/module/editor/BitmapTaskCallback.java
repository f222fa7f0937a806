/*
 * Takes the bitmap the photo view hands back for a snapshot and passes it straight to the save
 * task, which starts running at that point.
 */
package com.tencent.ttpic.module.editor;

import android.graphics.Bitmap;

import com.tencent.ttpic.util.BitmapSaveTask;

/**
 * 照片视图截图回调
 */
class BitmapTaskCallback implements BitmapCallback {
    final PhotoEditor editor;
    final BitmapSaveTask task;

    BitmapTaskCallback(PhotoEditor editor, BitmapSaveTask task) {
        this.editor = editor;
        this.task = task;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The snapshot is the task's only argument, and the task starts from inside the snapshot
        // callback.
        task.execute(bitmap);
    }
}
