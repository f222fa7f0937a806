/*
 * Receives the albums confirmed in the set-normal dialog and hands them to AlbumSetNormalRunnable
 * on a new thread, keeping the work off the UI thread.
 */
package com.tencent.albummanage.module.local.album.invisible;

import java.util.List;

class AlbumSetNormalCallback implements AlbumSetNormalListener {

    final InvisibleAlbumListActivity activity;

    AlbumSetNormalCallback(InvisibleAlbumListActivity parent) {
        activity = parent;
    }

    @Override
    public void onSetNormal(List albums) {
        new Thread(new AlbumSetNormalRunnable(AlbumSetNormalCallback.this, albums), "Thread-" + InvisibleAlbumListActivity.TAG + "mInvisibleAlbumView.setOnDelBtnClickListener()").start();
    }
}
