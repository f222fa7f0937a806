/*
 * Background step that turns the latest rendered photo into a bitmap and posts it to the callback
 * on the UI thread.
 */
package com.tencent.ttpic.module.editor;

import android.graphics.Bitmap;

import com.tencent.view.Photo;

class SaveBitmapTask implements Runnable {
    final PhotoHistoryManager history;
    final BitmapCallback callback;

    SaveBitmapTask(PhotoHistoryManager h, BitmapCallback cb) {
        history  = h;
        callback = cb;
    }

    @Override public void run() {
        // includeLast picks the entry. With 3 undo entries, true gives index 2 and false gives 1.
        // A negative index, as with 1 entry and false, falls back to the source photo.
        int topIdx = history.undoStack.size() - (history.includeLast ? 1 : 2);
        Photo src = topIdx < 0 ? history.sourcePhoto : history.renderCache[history.otherIndex(topIdx)];
        Bitmap out = src != null ? src.save() : null;

        // A null result posts both the empty task and a delivery, so the callback receives null.
        if (out == null) {
            history.photoView.post(new EmptySaveTask(this));
        }
        history.photoView.post(new BitmapDeliverTask(this, out));
    }
}
