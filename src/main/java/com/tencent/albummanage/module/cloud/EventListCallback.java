/*
 * Receives the result of an event-list request. On success it stores the list in the fragment's
 * cloudEvents. If the fragment still has an Activity, it then posts EventListLoadedTask to the UI
 * thread; otherwise the list is kept but nothing is redrawn. On failure it sends the fragment's
 * handler a message with what = -1 and the error code boxed as an Integer.
 */
package com.tencent.albummanage.module.cloud;

import android.app.Activity;
import android.os.Message;

import com.tencent.albummanage.util.Logger;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;

import java.util.ArrayList;

class EventListCallback extends TransferCallback {
    final CloudMainFragment owner;

    EventListCallback(CloudMainFragment owner) {
        this.owner = owner;
    }

    public void onFail(Object obj) {
        handleEventListFail((FailData) obj);
    }

    public void onSuccess(Object obj) {
        handleEventListSuccess((ArrayList) obj);
    }

    public void handleEventListSuccess(ArrayList results) {
        owner.cloudEvents = results;
        Activity activity = owner.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new EventListLoadedTask(this));
        }
    }

    public void handleEventListFail(FailData failData) {
        Logger.w("CloudMainFragment", "Test CloudRequest.getEventList() Fail:" + failData);
        int errorCode = failData.getErrorStruct().getWnsCode();
        Message message = owner.handler.obtainMessage();
        message.what = -1;
        message.obj = Integer.valueOf(errorCode);
        owner.handler.sendMessage(message);
    }
}
