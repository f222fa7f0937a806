/*
 * Dialog confirm handler that passes the albums captured when the dialog opened to the owning
 * action's AlbumDeleteListener.
 */
package com.tencent.albummanage.module.local.album.invisible;

import android.view.View;

import java.util.List;

class ConfirmDeleteClickListener implements View.OnClickListener {

    final ConfirmDeleteAction owner;
    final List albums;

    ConfirmDeleteClickListener(ConfirmDeleteAction parent, List list) {
        owner = parent;
        albums = list;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onDelete(albums);
    }
}
