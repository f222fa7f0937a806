/*
 * Handles the reply to one photo move. A success is only logged. On a failure, if the fragment
 * still has an Activity, MovePhotoFailTask is posted to the UI thread to show a toast and restore
 * oldEvents, the list captured before the move. One callback exists per moved event, so each
 * failing move performs its own restore.
 */
package com.tencent.albummanage.module.cloud;

import android.app.Activity;

import com.tencent.albummanage.util.Logger;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.ResponseData;

import java.util.List;

class MovePhotoCallback extends TransferCallback {
    final MovePhotosListener owner;
    final List oldEvents;

    MovePhotoCallback(MovePhotosListener owner, List list) {
        this.owner = owner;
        this.oldEvents = list;
    }

    public void onFail(Object obj) {
        handleMoveFail((FailData) obj);
    }

    public void onSuccess(Object obj) {
        handleMoveSuccess((ResponseData) obj);
    }

    public void handleMoveSuccess(ResponseData responseData) {
        Logger.d("CloudMainFragment", "move photo success");
    }

    public void handleMoveFail(FailData failData) {
        Logger.d("CloudMainFragment", "move photo onFail");
        Activity activity = owner.owner.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new MovePhotoFailTask(this));
        }
    }
}
