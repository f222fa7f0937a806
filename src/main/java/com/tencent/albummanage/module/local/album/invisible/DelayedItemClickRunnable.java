/*
 * Replays a long-pressed item as a click on the adapter, keeping the original parent, view,
 * position and id so the adapter handles the same row after the delay.
 */
package com.tencent.albummanage.module.local.album.invisible;

import android.view.View;
import android.widget.AdapterView;

class DelayedItemClickRunnable implements Runnable {
    final AlbumItemLongClickListener owner;
    final AdapterView parent;
    final View view;
    final int position;
    final long id;

    DelayedItemClickRunnable(AlbumItemLongClickListener owner, AdapterView parent, View view, int position, long id) {
        this.owner = owner;
        this.parent = parent;
        this.view = view;
        this.position = position;
        this.id = id;
    }

    @Override
    public void run() {
        owner.adapter.onItemClick(parent, view, position, id);
    }
}
