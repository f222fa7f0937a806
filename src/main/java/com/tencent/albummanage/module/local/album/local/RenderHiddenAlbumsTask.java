/*
 * Fills the footer with hidden-album figures: the number of hidden albums and the number of those
 * recently updated, both read from AlbumHelper.
 */
package com.tencent.albummanage.module.local.album.local;

import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.util.Logger;

import java.util.List;

class RenderHiddenAlbumsTask implements Runnable {

    final LocalAlbumFragmentView view;
    final LocalAlbumFragment fragment;

    RenderHiddenAlbumsTask(LocalAlbumFragment fragment, LocalAlbumFragmentView view) {
        this.fragment = fragment;
        this.view = view;
    }

    public void run() {
        final List albumList = AlbumHelper.getHiddenAlbumList();
        int albumCount = 0;
        // A null list is logged as an error and shown as a count of 0; the footer is still
        // updated.
        if (albumList == null) {
            Logger.e("LocalAlbumFragment", "renderVisibleAlbumAsync() : data list is null.");
        } else {
            albumCount = albumList.size();
        }

        view.getFooterView().setAlbumCount(albumCount);

        int updatedCount = AlbumHelper.getRecentUpdateHiddenAlbumCount();
        view.getFooterView().setUpdateCount(updatedCount);
    }
}
