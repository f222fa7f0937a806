/*
 * Sets the header's backup cover image straight from the given drawable resource id when run.
 */
package com.tencent.albummanage.module.local.album.local;

class HeaderCoverResRunnable implements Runnable {

    final AlbumListHeaderView view;

    final int resId;

    HeaderCoverResRunnable(AlbumListHeaderView view, int resId) {
        this.view = view;
        this.resId = resId;
    }

    public void run() {
        view.backupCover.setImageResource(resId);
    }

}
