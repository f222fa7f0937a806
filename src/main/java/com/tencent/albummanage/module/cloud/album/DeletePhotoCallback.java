/*
 * Turns the result of a cloud delete request into handler messages for CloudPhotoListActivity.
 * Success sends code 4 with the list that was requested for deletion, and failure sends code 5
 * with an error code.
 */
package com.tencent.albummanage.module.cloud.album;

import android.os.Message;

import com.tencent.albummanage.util.Logger;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.ResponseData;

import java.util.ArrayList;

class DeletePhotoCallback extends TransferCallback {

    final CloudPhotoListActivity activity;

    /**
     * Handed back unchanged on success; CloudPhotoHandler casts it to ArrayList<String> for
     * removeDeletedPhotos.
     */
    final ArrayList photos;

    DeletePhotoCallback(final CloudPhotoListActivity activity, final ArrayList photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public void onSuccess(final Object data) {
        this.onDeleteSuccess((ResponseData) data);
    }

    @Override
    public void onFail(final Object data) {
        this.onDeleteFail((FailData) data);
    }

    public void onDeleteSuccess(final ResponseData data) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 4;
        msg.obj = photos;
        activity.handler.sendMessage(msg);
    }

    public void onDeleteFail(final FailData failData) {
        // Stays 0 when failData is null, so the activity still receives a failure message.
        int errCode = 0;
        if (failData != null) {
            errCode = failData.getErrorStruct().getWnsCode();
        }
        Logger.error("CloudPhotoListActivity", "Delete Photo Error, errcode is " + errCode);
        Message msg = activity.handler.obtainMessage();
        msg.what = 5;
        msg.obj = errCode;
        activity.handler.sendMessage(msg);
    }
}
