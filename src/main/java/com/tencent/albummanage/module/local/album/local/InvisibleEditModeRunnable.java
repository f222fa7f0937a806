/*
 * Applies edit mode to the whole invisible-album row. EDIT hides the arrow while keeping its space
 * and makes the row unclickable; NORMAL shows the arrow and makes the row clickable again. Other
 * values do nothing.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;

import com.tencent.albummanage.module.local.album.local.LocalAlbumFragmentView.EditMode;

class InvisibleEditModeRunnable implements Runnable {
    final InvisibleAlbumView view;

    final EditMode mode;

    InvisibleEditModeRunnable(InvisibleAlbumView view, EditMode mode) {
        this.view = view;
        this.mode = mode;
    }

    public void run() {
        if (mode == EditMode.EDIT) {
            view.arrowView.setVisibility(View.INVISIBLE);
            view.setClickable(false);
        } else if (mode == EditMode.NORMAL) {
            view.arrowView.setVisibility(View.VISIBLE);
            view.setClickable(true);
        }
    }
}
