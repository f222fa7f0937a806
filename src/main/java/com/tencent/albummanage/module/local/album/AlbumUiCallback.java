/*
 * Password state listener for the album screen: on finish it rebuilds the views on the UI thread,
 * and on cancel it closes the screen on the UI thread.
 */
package com.tencent.albummanage.module.local.album;

import com.tencent.albummanage.util.PasswordStateListener;

class AlbumUiCallback implements PasswordStateListener {
    final AlbumPhotoListActivity activity;

    AlbumUiCallback(AlbumPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.runOnUiThread(new RefreshPhotoListRunnable(this));
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(new ExitActivityRunnable(this));
    }
}
