/*
 * Runs on the UI thread when the password step finishes, and rebuilds the activity's views.
 */
package com.tencent.albummanage.module.local.album;

class RefreshPhotoListRunnable implements Runnable {
    final AlbumUiCallback owner;

    RefreshPhotoListRunnable(AlbumUiCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.initViews();
    }
}
