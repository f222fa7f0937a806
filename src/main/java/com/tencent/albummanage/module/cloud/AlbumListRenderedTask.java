package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.util.Logger;

/**
 * Pushes the fragment's events into the adapter, logs the time since lastShowTime, then redraws
 * the list and the empty views.
 */
class AlbumListRenderedTask implements Runnable {
    final CloudMainFragment owner;

    AlbumListRenderedTask(CloudMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // renaming is true while a name is being edited (see RenameModeListener), so the
        // rows are not replaced during a rename.
        if (owner.adapter instanceof CloudListAdapter && !owner.renaming) {
            ((CloudListAdapter) owner.adapter).setItems(owner.cloudEvents);
        }
        Logger.w("CloudMainFragment", "[CloudAlbumListRendered][" + (System.currentTimeMillis() - owner.lastShowTime) + "ms]");
        owner.adapter.notifyDataSetChanged();
        owner.updateEmptyViews();
    }
}
