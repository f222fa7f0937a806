/*
 * Confirm-button handler of the delete dialog: hands the album list captured when the dialog
 * opened to the dialog owner's AlbumActionListener.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;

import java.util.List;

class ConfirmDeleteClickListener implements View.OnClickListener {

    final DeleteAlbumDialogListener owner;
    final List albums;

    ConfirmDeleteClickListener(DeleteAlbumDialogListener owner, List albums) {
        this.owner = owner;
        this.albums = albums;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onAction(albums);
    }
}
