/*
 * Background step that builds the editor's source photo from a bitmap, re-renders the edit history
 * on it and reports success through the callback. An aborted history skips the work and reports
 * false.
 */
package com.tencent.ttpic.module.editor;

import android.graphics.Bitmap;

import com.tencent.view.Photo;

class CreatePhotoTask implements Runnable {
    final PhotoHistoryManager history;
    final Bitmap source;
    final ResultCallback callback;

    CreatePhotoTask(PhotoHistoryManager h, Bitmap b, ResultCallback cb) {
        history  = h;
        source   = b;
        callback = cb;
    }

    @Override public void run() {
        if (!history.aborted) {
            history.rendering = true;
            history.sourcePhoto = Photo.create(source);
            history.renderHistory();
            history.postCallback(callback, true);
        } else {
            history.postCallback(callback, false);
        }
    }
}
