/*
 * Receives the decoded editing bitmap. A null result closes the progress dialog and leaves the
 * editor. Otherwise the EXIF info is stored on the editor and the bitmap is handed to the history
 * manager, which reports back through an EditSetPhotoCallback.
 */
package com.tencent.ttpic.module.editor;

import android.graphics.Bitmap;

import com.tencent.ttpic.common.ExifInfo;
import com.tencent.ttpic.util.BitmapLoadCallback;

/**
 *
 * 编辑图片解码回调
 */
class EditBitmapDecodeCallback implements BitmapLoadCallback {
    final PhotoEditor editor;

    EditBitmapDecodeCallback(PhotoEditor activity) {
        this.editor = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, ExifInfo imageInfo, int orientation, int quality) {
        // A failed decode ends the edit session here; there is no retry.
        if (bitmap == null) {
            editor.dismissProgressDialog();
            editor.exitEditor();
        } else {
            com.tencent.albummanage.util.Logger.log(PhotoEditor.TAG,
                    "photo edit BitmapDecodeTask end & setPhotosrc begin =" + System.currentTimeMillis());
            // The EXIF info is stored before the hand-off, so the editor already holds it when the
            // set-photo callback runs.
            editor.imageInfo = imageInfo;
            // The callback gets this object and reaches the editor through parent.editor;
            // pendingSource is passed along and cleared only after a successful set.
            editor.historyManager.setSourceBitmap(bitmap, new EditSetPhotoCallback(this), editor.pendingSource);
        }
    }
}
