/*
 * Deferred replay of a list item click. It captures the adapter view, item view, position and id
 * from a long press, and later passes them unchanged to the adapter's onItemClick, which selects
 * the item once edit mode is on.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;
import android.widget.AdapterView;

class PostItemClickRunnable implements Runnable {

    final ItemLongClickListener parent;
    final AdapterView adapterView;
    final View itemView;
    final int position;
    final long id;

    PostItemClickRunnable(ItemLongClickListener parent, AdapterView adapterView, View itemView, int position, long id) {
        this.parent = parent;
        this.adapterView = adapterView;
        this.itemView = itemView;
        this.position = position;
        this.id = id;
    }

    @Override
    public void run() {
        parent.adapter.onItemClick(adapterView, itemView, position, id);
    }
}
