/*
 * Applies an album count to an InvisibleAlbumView when run. A positive count is written into the
 * count text and the wrapper is shown; zero or a negative count hides the whole wrapper with GONE.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;

class AlbumCountRunnable implements Runnable {
    final InvisibleAlbumView view;

    final int count;

    AlbumCountRunnable(InvisibleAlbumView view, int count) {
        this.view = view;
        this.count = count;
    }

    public void run() {
        if (count > 0) {
            view.countText.setText("" + count);
            view.wrapperView.setVisibility(View.VISIBLE);
        } else {
            view.wrapperView.setVisibility(View.GONE);
        }
    }
}
