/*
 * Passes the DeleteAction's outcome to the helper's DeleteCallback, reached through the confirm
 * listener. The callback is read at call time, and a null callback silently drops both results;
 * start events are ignored.
 */
package com.tencent.albummanage.widget.dialog;

import com.tencent.albummanage.widget.action.ActionCallback;

import java.util.List;

class DeleteResultListener implements ActionCallback {

    final DeleteConfirmClickListener parent;

    DeleteResultListener(DeleteConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(List photos) {
        if (null != parent.helper.callback) {
            parent.helper.callback.onPhotosDeleted(photos);
        }
    }

    @Override
    public void onError(String message) {
        if (null != parent.helper.callback) {
            parent.helper.callback.onMessage(message);
        }
    }
}
