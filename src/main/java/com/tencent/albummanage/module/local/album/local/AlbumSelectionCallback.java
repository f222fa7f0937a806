/*
 * Passes each album check or uncheck to the bottom bar through adjustSelectedCount, so the bar's
 * selected count follows the list's selection.
 */
package com.tencent.albummanage.module.local.album.local;

import com.tencent.albummanage.model.entity.Album;

class AlbumSelectionCallback implements AlbumSelectionListener {
    final LocalAlbumFragmentView view;

    AlbumSelectionCallback(LocalAlbumFragmentView view) {
        this.view = view;
    }

    @Override
    public void onItemCheckChanged(Album album, boolean selected) {
        // 调整选中相册数
        view.bottomBar.adjustSelectedCount(selected);
    }
}
