/*
 * Runs on the UI thread after a successful load, building the list view before notifying the
 * adapter of the new data.
 */
package com.tencent.albummanage.module.cloud;

class EventListLoadedTask implements Runnable {
    final EventListCallback callback;

    EventListLoadedTask(EventListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.initListView();
        callback.owner.notifyAdapterChanged();
    }
}
