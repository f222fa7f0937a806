/*
 * Attached to one row's checkbox for one AlbumItem. It records the new checked state on the item,
 * then forwards the album and the state to the adapter's selectionListener if one is set.
 */
package com.tencent.albummanage.module.local.album.local;

import android.widget.CompoundButton;

class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {

    final LocalAlbumListAdapter adapter;

    final AlbumItem item;

    SelectionChangeListener(LocalAlbumListAdapter adapter, AlbumItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        item.setChecked(isChecked);
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onItemCheckChanged(item.getAlbum(), isChecked);
        }
    }
}
