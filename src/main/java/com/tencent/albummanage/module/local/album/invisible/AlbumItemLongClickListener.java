/*
 * Turns a long press on an album into entering edit mode plus a click on that same item.
 */
package com.tencent.albummanage.module.local.album.invisible;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.albummanage.module.local.album.local.LocalAlbumFragmentView.EditMode;
import com.tencent.albummanage.module.local.album.local.LocalAlbumListAdapter;

class AlbumItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final InvisibleAlbumListView view;
    final LocalAlbumListAdapter adapter;

    AlbumItemLongClickListener(InvisibleAlbumListView view, LocalAlbumListAdapter adapter) {
        this.view = view;
        this.adapter = adapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View v, int position, long id) {
        view.setEditMode(EditMode.EDIT);

        // The click is posted 200 ms later so the adapter handles it after the switch to edit
        // mode; returning true consumes the long press, so no ordinary item click fires as well.
        view.postDelayed(new DelayedItemClickRunnable(AlbumItemLongClickListener.this, parent, v, position, id), 200);

        return true;
    }
}
