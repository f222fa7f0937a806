/*
 * Sends the title bar back-button click to the activity's exitPage, the same exit the hardware
 * back key takes.
 */
package com.tencent.albummanage.module.local.album.invisible;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final InvisibleAlbumListActivity activity;

    BackClickListener(InvisibleAlbumListActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.exitPage();
    }
}
