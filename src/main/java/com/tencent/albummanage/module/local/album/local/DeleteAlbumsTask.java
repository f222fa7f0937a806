/*
 * Background job that deletes the given albums, rebuilds the video album, then leaves edit mode
 * with the delete result text. It then re-renders the visible albums and posts event 0x1007 on the
 * "photolist" channel. The deletion comes first so that the re-render and the event see the albums
 * already removed.
 */
package com.tencent.albummanage.module.local.album.local;

import com.tencent.albummanage.model.AlbumProvider;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.Event.EventRank;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import java.util.List;

class DeleteAlbumsTask implements Runnable {

    final DelBtnThreadListener listener;
    final List albums;

    DeleteAlbumsTask(DelBtnThreadListener listener, List albums) {
        this.listener = listener;
        this.albums = albums;
    }

    public void run() {
        // 在后台运行的代码
        String resultInfo = AlbumProvider.getInstance().deleteAlbums(albums);
        AlbumProvider.getInstance().createOrUpdateVideoAlbum();
        listener.fragment.getFragmentView().endEditMode(resultInfo);
        listener.fragment.renderVisibleAlbums(listener.fragment.getFragmentView());
        EventBus.INSTANCE.post(new NamedEvent("photolist"), 0x1007, EventRank.NORMAL); //刷新照片列表
    }
}
