/*
 * Deletes the given albums on a worker thread and then refreshes the screen.
 */
package com.tencent.albummanage.module.local.album.invisible;

import com.tencent.albummanage.model.AlbumProvider;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import java.util.List;

class AlbumDeleteRunnable implements Runnable {

    final AlbumDeleteCallback callback;
    final List albums;

    AlbumDeleteRunnable(AlbumDeleteCallback parent, List list) {
        callback = parent;
        albums = list;
    }

    @Override
    public void run() {
        // Order matters: the albums are deleted, then the video album is rebuilt, then the list
        // reloads so it reflects both; showToast posts to the main thread and also returns the
        // view to normal mode.
        String toastMessage = AlbumProvider.getInstance().deleteAlbums(albums);
        AlbumProvider.getInstance().createOrUpdateVideoAlbum();
        callback.activity.contentView.showToast(toastMessage);
        callback.activity.loadAlbums();
        EventBus.instance.sendEvent(new NamedEvent("photolist"), 4103, Event.EventRank.NORMAL);
    }
}
