/*
 * Switches the header between edit and normal modes. EDIT makes both right arrows invisible and
 * stops both the logged-in and logged-out panels from taking clicks; NORMAL shows the arrows and
 * makes the panels clickable again.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;

import com.tencent.albummanage.module.local.album.local.LocalAlbumFragmentView.EditMode;

class HeaderEditModeRunnable implements Runnable {

    final AlbumListHeaderView view;

    final EditMode mode;

    HeaderEditModeRunnable(AlbumListHeaderView view, EditMode mode) {
        this.view = view;
        this.mode = mode;
    }

    public void run() {
        // Any other mode value, including null, changes nothing. INVISIBLE rather than GONE keeps
        // the space the arrows take, so the layout does not shift between modes.
        if (mode == EditMode.EDIT) {
            view.loginedRightArrow.setVisibility(View.INVISIBLE);
            view.unloginRightArrow.setVisibility(View.INVISIBLE);
            view.unloginView.setClickable(false);
            view.loginedView.setClickable(false);
        } else if (mode == EditMode.NORMAL) {
            view.loginedRightArrow.setVisibility(View.VISIBLE);
            view.unloginRightArrow.setVisibility(View.VISIBLE);
            view.unloginView.setClickable(true);
            view.loginedView.setClickable(true);
        }
    }
}
