/*
 * Dialog confirm handler that forwards the albums captured at dialog time to the owning action's
 * AlbumSetNormalListener, which starts the background work.
 */
package com.tencent.albummanage.module.local.album.invisible;

import android.view.View;

import java.util.List;

class ConfirmSetNormalClickListener implements View.OnClickListener {

    final ConfirmSetNormalAction owner;
    final List albums;

    ConfirmSetNormalClickListener(ConfirmSetNormalAction parent, List list) {
        owner = parent;
        albums = list;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onSetNormal(albums);
    }
}
