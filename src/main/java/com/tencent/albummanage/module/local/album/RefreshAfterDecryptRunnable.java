/*
 * Runs on the UI thread after decryption succeeds: it resets the view state, then reloads the
 * photo list.
 */
package com.tencent.albummanage.module.local.album;

class RefreshAfterDecryptRunnable implements Runnable {
    final DecryptCallback owner;

    RefreshAfterDecryptRunnable(DecryptCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.resetViewState();
        owner.activity.updatePhotoListAnyway();
    }
}
