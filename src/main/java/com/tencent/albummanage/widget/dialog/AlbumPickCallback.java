/*
 * Relays the photo list from the album move picker to the share panel's listener, and also reports
 * the share as done when that list is non-null.
 */
package com.tencent.albummanage.widget.dialog;

import com.tencent.albummanage.widget.dialog.album.AlbumMoveListener;

import java.util.List;

class AlbumPickCallback implements AlbumMoveListener {
    final SharePanel panel;

    AlbumPickCallback(SharePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onListChanged(List photoList) {
        panel.listener.onPhotosPicked(photoList);
        if (null != photoList) {
            panel.listener.onShareDone();
        }
    }
}
