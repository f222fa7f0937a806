/*
 * Hides the update icon with GONE. Once it is hidden, UpdateCountTextRunnable applies count
 * updates to the text again.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;

class HideUpdateIconRunnable implements Runnable {
    final InvisibleAlbumView view;

    HideUpdateIconRunnable(InvisibleAlbumView view) {
        this.view = view;
    }

    public void run() {
        view.updateIcon.setVisibility(View.GONE);
    }
}
