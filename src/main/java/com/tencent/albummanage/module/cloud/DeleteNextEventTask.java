/*
 * Delayed runnable that continues the delete queue by sending the new head.
 */
package com.tencent.albummanage.module.cloud;

class DeleteNextEventTask implements Runnable {
    final DeleteEventCallback callback;

    DeleteNextEventTask(DeleteEventCallback deleteEventCallback) {
        callback = deleteEventCallback;
    }

    @Override
    public void run() {
        callback.fragment.deleteNextEvent();
    }
}
