/*
 * Sets the header's backup cover from a path. A non-empty path is loaded asynchronously into the
 * image view; a null or empty path falls back to the bundled cloud cover drawable.
 */
package com.tencent.albummanage.module.local.album.local;

import android.text.TextUtils;

import com.tencent.albummanage.R;

class HeaderCoverPathRunnable implements Runnable {
    final AlbumListHeaderView view;

    final String path;

    HeaderCoverPathRunnable(AlbumListHeaderView view, String path) {
        this.view = view;
        this.path = path;
    }

    public void run() {
        if (!TextUtils.isEmpty(path)) {
            view.backupCover.loadImage(path);
        } else {
            view.backupCover.setImageResource(R.drawable.album_cloud_cover);
        }
    }
}
