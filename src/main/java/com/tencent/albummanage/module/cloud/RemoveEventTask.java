/*
 * UI-thread step after a successful delete: it removes the matching event, leaves edit mode and
 * refreshes the list.
 */
package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.model.entity.CloudEvent;

class RemoveEventTask implements Runnable {
    final DeleteEventCallback callback;

    RemoveEventTask(DeleteEventCallback deleteEventCallback) {
        callback = deleteEventCallback;
    }

    @Override
    public void run() {
        // Events are matched only by event time, and only the first match is removed.
        for (int i = 0; i < callback.fragment.cloudEvents.size(); i++) {
            if (((CloudEvent)callback.fragment.cloudEvents.get(i)).getEventTime() == callback.event.getEventTime()) {
                callback.fragment.cloudEvents.remove(i);
                break;
            }
        }
        callback.fragment.listView.getCloudAdapter().setEditable(false);
        callback.fragment.notifyAdapterChanged();
    }
}
