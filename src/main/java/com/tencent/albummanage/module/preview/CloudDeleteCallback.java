/*
 * Receives the outcome of a cloud delete started by ImageViewerCloudDelete and reports it to the
 * activity through its handler. Success sends what 1 and failure sends what -1, which
 * DeleteResultHandler turns into onPhotoDeleted or a failure toast. On success it also posts a
 * "cloud" event on the event bus carrying the deleted photo's id.
 */
package com.tencent.albummanage.module.preview;

import com.tencent.albummanage.util.Logger;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.ResponseData;

class CloudDeleteCallback extends TransferCallback {
        final ImageViewerCloudDelete task;

        CloudDeleteCallback(ImageViewerCloudDelete task) {
            this.task = task;
        }

        @Override
        public void onFail(Object result) {
            // The cast requires the transfer layer to pass FailData here (and ResponseData on
            // success); any other type throws ClassCastException.
            onDeleteFail((FailData) result);
        }

        @Override
        public void onSuccess(Object result) {
            onDeleteSuccess((ResponseData) result);
        }

        public void onDeleteSuccess(ResponseData data) {
            Logger.log("ImageViewerActivity", " deleteCloudPhotoItem onSuccess ");
            task.activity.handler.sendEmptyMessage(1);
            //通知数据更新广播
            EventBus.instance.post(new NamedEvent("cloud"), 24577, Event.EventRank.NORMAL, task.photo.getPhotoId());
        }

        public void onDeleteFail(FailData fail) {
            Logger.log("ImageViewerActivity", " deleteCloudPhotoItem onFail: " + fail);
            task.activity.handler.sendEmptyMessage(-1);
        }
    }
