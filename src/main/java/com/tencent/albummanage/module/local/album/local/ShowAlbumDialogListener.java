/*
 * Opens a new AlbumNameDialog on each click and hands the name result to the callback given at
 * construction.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;

import com.tencent.albummanage.widget.dialog.album.AlbumNameDialog;
import com.tencent.albummanage.widget.dialog.album.AlbumNameResultCallback;

class ShowAlbumDialogListener implements View.OnClickListener {
    final LocalAlbumFragmentView view;
    final AlbumNameResultCallback callback;

    ShowAlbumDialogListener(LocalAlbumFragmentView view, AlbumNameResultCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // A fresh dialog on each click means no dialog state carries over between attempts.
        AlbumNameDialog dialog = new AlbumNameDialog(view.getContext());
        dialog.setResultListener(callback);
        dialog.show();
    }
}
