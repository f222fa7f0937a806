/*
 * A long press on an album switches the list into edit mode and then selects the pressed item. The
 * selection click is posted rather than called directly, so it runs after the edit-mode change has
 * been handled.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final LocalAlbumFragmentView view;
    final LocalAlbumListAdapter adapter;

    ItemLongClickListener(LocalAlbumFragmentView view, LocalAlbumListAdapter adapter) {
        this.view = view;
        this.adapter = adapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterView, View v, int position, long id) {
        // 切换到编辑模式
        view.applyEditMode(LocalAlbumFragmentView.EditMode.EDIT);

        // 选中被点击的Album
        view.post(new PostItemClickRunnable(this, adapterView, v, position, id));

        // Returning true consumes the long press, so the list does not also fire a normal item
        // click.
        return true;
    }
}
