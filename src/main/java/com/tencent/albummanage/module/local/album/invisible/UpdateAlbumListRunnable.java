/*
 * Applies a loaded album list to the view on the main thread: an empty list hides the list and
 * shows the tip image, anything else shows the list and hands the albums to its adapter.
 */
package com.tencent.albummanage.module.local.album.invisible;

import android.view.View;
import android.widget.ImageView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.local.album.local.LocalAlbumListAdapter;

import java.util.List;

class UpdateAlbumListRunnable implements Runnable {
    final InvisibleAlbumListView view;
    final List albums;

    UpdateAlbumListRunnable(InvisibleAlbumListView parent, List list) {
        view = parent;
        albums = list;
    }

    @Override
    public void run() {
        if (albums.size() == 0) {
            // 专辑数为0，显示无相册
            view.albumList.setVisibility(View.GONE);

            final ImageView tipImage = (ImageView) view.tipView.findViewById(R.id.invisible_tip_view_image);
            // The tip image is set again on each empty result.
            tipImage.setBackgroundResource(R.drawable.no_invisible_album);

            view.tipView.setVisibility(View.VISIBLE);
        } else {
            // 专辑数不为0，显示列表
            view.tipView.setVisibility(View.GONE);

            view.albumList.setVisibility(View.VISIBLE);

            // The adapter, with its click, long-press and selection listeners, is created on the
            // first non-empty list and reused afterwards; until then edit mode cannot be entered.
            if (view.albumList.getAdapter() == null) {
                view.albumList.setAdapter(view.createAdapter(view.albumList));
            }

            LocalAlbumListAdapter adapter = (LocalAlbumListAdapter) view.albumList.getAdapter();
            // The existing adapter receives the new albums in place rather than being replaced.
            adapter.setAlbums(albums);
        }
    }
}
