/*
 * Receives the decoded original bitmap and, when decoding produced one, sets it as the history
 * manager's source together with pendingSource; OriginSetPhotoCallback takes the result.
 */
package com.tencent.ttpic.module.editor;

import android.graphics.Bitmap;

import com.tencent.ttpic.common.ExifInfo;
import com.tencent.ttpic.util.BitmapLoadCallback;

/**
 *
 * 原图解码回调
 */
class OriginBitmapDecodeCallback implements BitmapLoadCallback {
    final PhotoEditor editor;

    OriginBitmapDecodeCallback(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, ExifInfo imageInfo, int orientation, int quality) {
        // A null bitmap is ignored: unlike the editing decode, the dialog stays open and the
        // editor is not exited.
        if (bitmap != null) {
            com.tencent.albummanage.util.Logger.log(PhotoEditor.TAG,
                "photo edit origin BitmapDecodeTask end & setPhotosrc begin =" + System.currentTimeMillis());
            editor.historyManager.setSourceBitmap(bitmap, new OriginSetPhotoCallback(this), editor.pendingSource);
        }
    }
}
