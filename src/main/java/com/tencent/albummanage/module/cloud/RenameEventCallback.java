/*
 * Handles the reply to a rename, which RenameEventListener sends as a move of the event's photos
 * to a new event time carrying the new name. On success, the local CloudEvent takes eventTime, the
 * new time, so it matches the time sent with the request. On failure, if an Activity is attached,
 * RenameFailTask shows a toast on the UI thread and restores oldEvents into the list view's store.
 */
package com.tencent.albummanage.module.cloud;

import android.app.Activity;

import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.util.Logger;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.ResponseData;

import java.util.List;

class RenameEventCallback extends TransferCallback {
    final RenameEventListener owner;
    final CloudEvent event;
    final long eventTime;
    final List oldEvents;

    RenameEventCallback(RenameEventListener listener, CloudEvent groupItem, long time, List list) {
        this.owner = listener;
        this.event = groupItem;
        this.eventTime = time;
        this.oldEvents = list;
    }

    public void onFail(Object obj) {
        handleRenameFail((FailData) obj);
    }

    public void onSuccess(Object obj) {
        handleRenameSuccess((ResponseData) obj);
    }

    public void handleRenameSuccess(ResponseData responseData) {
        Logger.d("CloudMainFragment", "change name onSuccess");
        event.setEventTime(eventTime);
    }

    public void handleRenameFail(FailData failData) {
        Logger.d("CloudMainFragment", "change name onFail");
        Activity activity = owner.owner.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new RenameFailTask(this));
        }
    }
}
