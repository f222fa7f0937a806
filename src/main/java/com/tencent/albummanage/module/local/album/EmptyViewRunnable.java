/*
 * Wraps setEmptyState with a value captured at construction so that the call can be posted to the
 * UI thread.
 */
package com.tencent.albummanage.module.local.album;

class EmptyViewRunnable implements Runnable {
    final AlbumPhotoListActivity activity;
    final boolean empty;

    EmptyViewRunnable(AlbumPhotoListActivity activity, boolean empty) {
        this.activity = activity;
        this.empty = empty;
    }

    @Override
    public void run() {
        activity.setEmptyState(empty);
    }
}
