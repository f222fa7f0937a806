/*
 * Posted step that hands a new album list to the list's inner adapter, creating the adapter the
 * first time it runs.
 */
package com.tencent.albummanage.module.local.album.local;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import java.util.List;

class UpdateAdapterRunnable implements Runnable {
    final LocalAlbumFragmentView view;
    final List albums;

    UpdateAdapterRunnable(LocalAlbumFragmentView view, List albums) {
        this.view = view;
        this.albums = albums;
    }

    @Override
    public void run() {
        if (view.listView == null) {
            return;
        }

        ListAdapter adapter = view.listView.getAdapter();
        // After creating the adapter, it is read back from the list, because the list view returns
        // the wrapped form that the cast below expects.
        if (adapter == null) {
            view.listView.setAdapter(view.createAdapter(view.listView));
            adapter = view.listView.getAdapter();
        }

        // The cast needs the list to have a header or footer view, so that getAdapter returns a
        // HeaderViewListAdapter around the LocalAlbumListAdapter.
        LocalAlbumListAdapter innerAdapter = (LocalAlbumListAdapter)
                ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        innerAdapter.setAlbums(albums);
    }
}
