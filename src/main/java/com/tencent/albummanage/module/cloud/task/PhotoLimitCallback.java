/*
 * Handles the server's quota reply for checkUserPhotoLimit. It carries the requested photo and
 * video counts, the context and the TaskCallback into the next step on uiHandler.
 */
package com.tencent.albummanage.module.cloud.task;

import android.content.Context;

import com.tencent.albummanage.util.Logger;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;

import java.util.ArrayList;

final class PhotoLimitCallback extends TransferCallback {

    final long photoCount;

    final long videoCount;

    final Context context;

    final TaskCallback callback;

    PhotoLimitCallback(final long photoCount, final long videoCount, final Context context, final TaskCallback callback) {
        this.photoCount = photoCount;
        this.videoCount = videoCount;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final Object obj) {
        this.onLimitLoaded((ArrayList<Long>) obj);
    }

    @Override
    public void onFail(final Object obj) {
        this.onLimitFailed((FailData) obj);
    }

    public void onLimitLoaded(final ArrayList<Long> list) {
        Logger.info("Cloud-CloudTaskDialog", "getUserPhotoLimit success ," + "rest photo count : " + list);
        // The reply must hold the remaining photo count at index 0 and the video count at index 1;
        // a shorter list throws before anything is posted.
        long photoRemaining = list.get(0);
        long videoRemaining = list.get(1);
        CloudTaskDialog.uiHandler.post(new LimitToastRunnable(this, photoRemaining, videoRemaining));
    }

    public void onLimitFailed(final FailData failData) {
        // A failed quota read does not block the backup: the ensure dialog is posted as though no
        // limit applied.
        CloudTaskDialog.postShowEnsureDialog(context, callback, 1);
    }
}
