/*
 * Posted step that shows the result message as a long toast when it has text, then returns the
 * view to NORMAL mode even if the message is null or empty.
 */
package com.tencent.albummanage.module.local.album.local;

import android.text.TextUtils;
import android.widget.Toast;

class ShowToastRunnable implements Runnable {

    final LocalAlbumFragmentView view;
    final String message;

    ShowToastRunnable(LocalAlbumFragmentView view, String message) {
        this.view = view;
        this.message = message;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
        }

        view.applyEditMode(LocalAlbumFragmentView.EditMode.NORMAL);
    }
}
