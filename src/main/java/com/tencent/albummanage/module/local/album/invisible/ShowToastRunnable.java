/*
 * On the main thread, shows a long toast using the application context and switches the view back
 * to normal mode, which hides the bottom bar and clears its count after each delete or set-normal.
 */
package com.tencent.albummanage.module.local.album.invisible;

import android.widget.Toast;

import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.module.local.album.local.LocalAlbumFragmentView;

class ShowToastRunnable implements Runnable {

    final InvisibleAlbumListView view;
    final String message;

    ShowToastRunnable(InvisibleAlbumListView parent, String msg) {
        view = parent;
        message = msg;
    }
    @Override
    public void run() {
        Toast.makeText(BusinessBaseApplication.getAppContext(), message, Toast.LENGTH_LONG).show();
        view.setEditMode(LocalAlbumFragmentView.EditMode.NORMAL);
    }
}
