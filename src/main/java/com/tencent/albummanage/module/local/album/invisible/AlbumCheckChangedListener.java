/*
 * Forwards each album check or uncheck from the list adapter to the bottom bar, which keeps the
 * running selected count that enables its buttons.
 */
package com.tencent.albummanage.module.local.album.invisible;

import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.module.local.album.local.AlbumSelectionListener;

class AlbumCheckChangedListener implements AlbumSelectionListener {

    final InvisibleAlbumListView view;

    AlbumCheckChangedListener(InvisibleAlbumListView view) {
        this.view = view;
    }

    @Override
    public void onItemCheckChanged(Album album, boolean isChecked) {
        view.bottomBar.onSelectionChanged(isChecked);
    }
}
