/*
 * Ends the original-photo load: it closes the progress dialog whatever the outcome, and on success
 * logs the time and clears pendingSource.
 */
package com.tencent.ttpic.module.editor;

/**
 *
 * 原图设置到GLSurface的回调
 */
class OriginSetPhotoCallback implements ResultCallback {
    final OriginBitmapDecodeCallback parent;

    OriginSetPhotoCallback(OriginBitmapDecodeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success) {
        // Dismissed before the success check, so a failed set still closes the dialog.
        parent.editor.dismissProgressDialog();
        if (success) {
            com.tencent.albummanage.util.Logger.log(PhotoEditor.TAG,
                "photo edit origin setPhotosrc end =" + System.currentTimeMillis());
            parent.editor.pendingSource = null;
        }
    }
}
