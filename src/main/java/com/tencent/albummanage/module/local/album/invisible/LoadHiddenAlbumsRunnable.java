/*
 * Fetches the hidden album list on a worker thread and passes it to the view. A null list is
 * logged and dropped, so the screen keeps what it showed before; an empty list still goes through
 * and shows the tip.
 */
package com.tencent.albummanage.module.local.album.invisible;

import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.util.Logger;

import java.util.List;

class LoadHiddenAlbumsRunnable implements Runnable {
    final InvisibleAlbumListActivity activity;

    LoadHiddenAlbumsRunnable(InvisibleAlbumListActivity parent) {
        activity = parent;
    }

    @Override
    public void run() {

        List albums = AlbumHelper.getHiddenAlbumList();
        if (albums == null) {
            Logger.e(InvisibleAlbumListActivity.TAG, "renderVisibleAlbumAsync() : data list is null.");
            return;
        }

        activity.contentView.showAlbums(albums);
    }
}
