/*
 * Shows the update icon and hides the update count text. While the icon stays visible,
 * UpdateCountTextRunnable leaves the text alone.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;

class ShowUpdateIconRunnable implements Runnable {

    final InvisibleAlbumView view;

    ShowUpdateIconRunnable(InvisibleAlbumView view) {
        this.view = view;
    }

    public void run() {
        view.updateIcon.setVisibility(View.VISIBLE);
        view.updateText.setVisibility(View.GONE);
    }
}
