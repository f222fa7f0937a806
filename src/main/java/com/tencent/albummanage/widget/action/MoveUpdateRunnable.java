/*
 * Runs on a plain thread started by MoveDoneRunnable, and reaches the action through that
 * runnable's outer field. It refreshes the albums, points the content provider entries of the
 * moved photos at the album path, and then starts the media scan of the new paths.
 */
package com.tencent.albummanage.widget.action;

import com.tencent.albummanage.business.photo.MediaContentProvider;
import com.tencent.albummanage.model.AlbumProvider;
import com.tencent.albummanage.util.Logger;

class MoveUpdateRunnable implements Runnable{
    final MoveDoneRunnable owner;

    MoveUpdateRunnable(final MoveDoneRunnable owner) {
        this.owner = owner;
    }

    public void run() {
        Logger.i("MoveAction", "update ui when move photos ");
        AlbumProvider.getInstance().updateAlbums(true, true);
        MediaContentProvider.updatePhotoListInContentProvider(
                owner.outer.movedPhotos, owner.outer.albumPath);
        this.owner.outer.scanNewFiles();
    }
}
