/*
 * Handles the server result for one queued event deletion. Success removes the event from the
 * fragment's list on the UI thread, and failure shows a toast. Both paths then call removeAndNext,
 * which drops the queue head and schedules deleteNextEvent 50 ms later, so one failure does not
 * stop the remaining deletions.
 */
package com.tencent.albummanage.module.cloud;

import android.app.Activity;

import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.util.Logger;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.ResponseData;

class DeleteEventCallback extends TransferCallback<ResponseData> {
    final CloudEvent event;
    final CloudMainFragment fragment;

    DeleteEventCallback(CloudMainFragment cloudMainFragment, CloudEvent cloudEvent) {
        fragment = cloudMainFragment;
        event = cloudEvent;
    }

    @Override
    public void onFail(FailData obj) {
        handleDeleteFailure(obj);
    }

    @Override
    public void onSuccess(ResponseData obj) {
        handleDeleteSuccess(obj);
    }

    public void handleDeleteSuccess(ResponseData responseData) {
        Logger.i("CloudMainFragment","delete onSuccess");
        Activity activity = fragment.getActivity();
        // The list update is skipped when detached or when no list is loaded, but the queue still
        // advances.
        if (activity != null && fragment.cloudEvents != null) {
            activity.runOnUiThread(new RemoveEventTask(this));
        }
        removeAndNext();
    }

    public void handleDeleteFailure(FailData failData) {
        Logger.i("CloudMainFragment","delete onFail");
        fragment.showToast("删除失败");
        removeAndNext();
    }

    private void removeAndNext() {
        if (fragment.pendingDeleteEvents.size() > 0) {
            // The head is the event this callback was created for, because deleteNextEvent always
            // sends the head and waits for its response.
            fragment.pendingDeleteEvents.remove(0);
            Activity activity = fragment.getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).postToUiThreadDelayed(new DeleteNextEventTask(this), 50L);
            }
        }
    }
}
