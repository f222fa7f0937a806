/*
 * Receives the albums the user confirmed for deletion and runs the deletion on a new background
 * thread, so the database work and the list reload stay off the UI thread.
 */
package com.tencent.albummanage.module.local.album.invisible;

import java.util.List;

class AlbumDeleteCallback implements AlbumDeleteListener {

    final InvisibleAlbumListActivity activity;

    AlbumDeleteCallback(InvisibleAlbumListActivity parent) {
        activity = parent;
    }

    @Override
    public void onDelete(List albums) {
        new Thread(new AlbumDeleteRunnable(AlbumDeleteCallback.this, albums), "Thread-" + InvisibleAlbumListActivity.TAG + "mInvisibleAlbumView.setOnDelBtnClickListener()").start();
    }
}
