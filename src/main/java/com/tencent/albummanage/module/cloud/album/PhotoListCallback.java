/*
 * Receives a page of cloud photos for a PhotoListTask and passes it to CloudPhotoListActivity
 * through its handler. On success it first stores hasMore and updates the list view, then sends
 * the list under the task's messageType. On failure it sends code 3 with an error code.
 */
package com.tencent.albummanage.module.cloud.album;

import android.os.Message;

import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;

class PhotoListCallback extends TransferCallback {

    final PhotoListTask task;

    PhotoListCallback(final PhotoListTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(final Object data) {
        this.onPhotoListLoaded((CloudPhoto.BackData) data);
    }

    @Override
    public void onFail(final Object data) {
        this.onPhotoListFailed((FailData) data);
    }

    public void onPhotoListLoaded(final CloudPhoto.BackData data) {
        task.activity.profileLog("getPhotoList onSuccess, size: " + data.list.size());
        // Stores hasMore on the activity, which LoadMoreListener reads. setHasMore runs on
        // this callback's thread, not the handler's.
        task.activity.hasMore = data.hasMore;
        if (!task.activity.hasMore) {
            task.activity.photoListView.setHasMore(false);
        } else {
            task.activity.photoListView.setHasMore(true);
        }
        Message msg = task.activity.handler.obtainMessage();
        // Whoever built the task chooses messageType and it is echoed back here; CloudPhotoHandler
        // maps 1 and 2 to onGetPhotoListSuccess with false and true respectively.
        msg.what = task.messageType;
        msg.obj = data.list;
        task.activity.handler.sendMessage(msg);
    }

    public void onPhotoListFailed(final FailData failData) {
        task.activity.profileLog("getPhotoList onSuccess, fail: " + failData);
        // Stays 0 when failData is null, so a failure always reaches the handler.
        int errCode = 0;
        if (failData != null) {
            errCode = failData.getErrorStruct().getWnsCode();
        }
        Message msg = task.activity.handler.obtainMessage();
        msg.what = 3;
        msg.obj = errCode;
        task.activity.handler.sendMessage(msg);
    }
}
