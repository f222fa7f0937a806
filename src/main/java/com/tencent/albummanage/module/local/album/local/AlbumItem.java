/*
 * Pairs an Album with a checked flag that starts false. The list adapter sets and reads the flag
 * for edit-mode selection and clears it when edit mode ends.
 */
package com.tencent.albummanage.module.local.album.local;

import com.tencent.albummanage.model.entity.Album;

class AlbumItem {
    private Album album;

    private boolean checked = false;

    AlbumItem(Album album) {
        this.album = album;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean value) {
        checked = value;
    }

    public Album getAlbum() {
        return album;
    }
}
