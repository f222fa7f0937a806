package com.tencent.albummanage.module.local.album.invisible;

import android.view.View;
import android.widget.AdapterView;

/**
 * Replays the long-pressed item on the adapter with its original parent, view, position and id.
 */
class DelayedItemClickRunnable implements Runnable {
    final AlbumItemLongClickListener owner;
    final AdapterView parent;
    final View view;
    final int position;
    final long id;

    DelayedItemClickRunnable(AlbumItemLongClickListener p, AdapterView a, View v, int pos, long i) {
        owner = p;
        parent = a;
        view = v;
        position = pos;
        id = i;
    }

    @Override
    public void run() {
        owner.adapter.onItemClick(parent, view, position, id);
    }
}
