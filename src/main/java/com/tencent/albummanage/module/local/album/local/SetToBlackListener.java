/*
 * Moves the confirmed albums to the black list through AlbumHelper.setToBlack, and lets
 * SetToBlackCallback refresh the screen when the call reports done.
 */
package com.tencent.albummanage.module.local.album.local;

import com.tencent.albummanage.business.album.AlbumHelper;

import java.util.List;

class SetToBlackListener implements AlbumActionListener {

    final LocalAlbumFragment fragment;

    SetToBlackListener(LocalAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(List albums) {
        AlbumHelper.setToBlack(albums, new SetToBlackCallback(this, albums));
    }
}
