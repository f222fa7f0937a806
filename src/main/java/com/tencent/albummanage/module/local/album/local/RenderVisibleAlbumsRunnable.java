/*
 * Worker-thread body started by LocalAlbumFragment.renderVisibleAlbums. It loads the visible album
 * list and passes it to the view, whose renderAlbums posts it to the main looper. A null list is
 * logged and dropped, so the list keeps showing its earlier contents. A null view is only logged.
 */
package com.tencent.albummanage.module.local.album.local;

import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.util.Logger;

import java.util.List;

class RenderVisibleAlbumsRunnable implements Runnable {
    final LocalAlbumFragment fragment;
    final LocalAlbumFragmentView view;

    RenderVisibleAlbumsRunnable(LocalAlbumFragment fragment, LocalAlbumFragmentView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        List albumInfos = AlbumHelper.getVisibleAlbumList();
        if (albumInfos == null) {
            Logger.i("LocalAlbumFragment", "renderVisibleAlbumAsync() : data list is null.");
            return;
        }

        if (view != null) {
            //渲染相册列表
            view.renderAlbums(albumInfos);
        } else {
            Logger.e("LocalAlbumFragment", "renderVisibleAlbumAsync(): getView() == null, can not render albums list");
        }
    }
}
