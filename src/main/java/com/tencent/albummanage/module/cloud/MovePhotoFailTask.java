/*
 * On the UI thread, shows a move-failed toast and puts the pre-move event list back into the list
 * view's store.
 */
package com.tencent.albummanage.module.cloud;

class MovePhotoFailTask implements Runnable {
    final MovePhotoCallback callback;

    MovePhotoFailTask(MovePhotoCallback movePhotoCallback) {
        this.callback = movePhotoCallback;
    }

    @Override
    public void run() {
        callback.owner.owner.listView.showToast("分组移动失败");
        callback.owner.owner.listView.getEventStore().setEvents(callback.oldEvents);
    }
}
