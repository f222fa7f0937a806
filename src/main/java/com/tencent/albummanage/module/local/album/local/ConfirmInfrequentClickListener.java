/*
 * Confirm-button handler of the set-infrequent dialog: passes the albums captured when the dialog
 * was built to the owner's AlbumActionListener.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;

import java.util.List;

class ConfirmInfrequentClickListener implements View.OnClickListener {

    final SetInfrequentAlbumListener owner;
    final List albums;

    ConfirmInfrequentClickListener(SetInfrequentAlbumListener owner, List albums) {
        this.owner = owner;
        this.albums = albums;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onAction(albums);
    }
}
