/*
 * Runs on the UI thread after encryption finishes: refreshes the album photo list when hosted
 * there, then leaves selection mode.
 */
package com.tencent.albummanage.module.local.album.local;

import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;

class RefreshAfterEncryptRunnable implements Runnable {



    final EncryptCallback callback;

    RefreshAfterEncryptRunnable(EncryptCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Any other host activity gets no list refresh, only the exit.
        if (callback.activity instanceof AlbumPhotoListActivity) {
            ((AlbumPhotoListActivity) callback.activity).updatePhotoListAnyway();
        }
        callback.fragment.exitSelection();
    }
}
