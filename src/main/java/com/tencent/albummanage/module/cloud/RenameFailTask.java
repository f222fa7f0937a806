/*
 * On the UI thread, shows a rename-failed toast and puts the pre-rename event list back into the
 * list view's store.
 */
package com.tencent.albummanage.module.cloud;

class RenameFailTask implements Runnable {
    final RenameEventCallback callback;

    RenameFailTask(RenameEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.owner.listView.showToast("分组更名失败");
        callback.owner.owner.listView.getEventStore().setEvents(callback.oldEvents);
    }
}
