/*
 * Fills the adapter's sd-card path cache on a background thread. It calls isSdcardPath for each
 * album with a non-empty path and discards the result, so later row binding usually finds the
 * answer already cached. It reads the count again on each iteration and skips null items and null
 * albums.
 */
package com.tencent.albummanage.module.local.album.local;

import android.text.TextUtils;

import com.tencent.albummanage.model.entity.Album;

class SdcardPathChecker implements Runnable {

    final LocalAlbumListAdapter adapter;

    SdcardPathChecker(LocalAlbumListAdapter adapter) {
        this.adapter = adapter;
    }

    public void run() {
        for (int i = 0; i < adapter.getCount(); i++) {
            AlbumItem albumItem = adapter.getAlbumItem(i);
            if (albumItem != null) {
                Album album = albumItem.getAlbum();
                if (album != null) {
                    String path = album.getPath();
                    if (!TextUtils.isEmpty(path)) {
                        adapter.isSdcardPath(path);
                    }
                }
            }
        }
    }
}
