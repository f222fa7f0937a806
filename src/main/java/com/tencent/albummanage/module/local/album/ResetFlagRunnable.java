/*
 * Clears the activity's backupClicked flag when run, so the change can be posted to the UI thread.
 */
package com.tencent.albummanage.module.local.album;

class ResetFlagRunnable implements Runnable {
    final AlbumPhotoListActivity activity;

    ResetFlagRunnable(AlbumPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backupClicked = false;
    }
}
