/*
 * Receives the outcome of a cloud delete started by PreviewCloudDeleteTask and reports it to the
 * gallery viewer. On success it removes the local item, sends what 1 to the viewer's UI handler
 * and posts a "cloud" event with the photo's id. On failure it only sends what -1.
 */
package com.tencent.albummanage.module.preview;

import com.tencent.albummanage.util.Logger;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.ResponseData;

class PreviewCloudDeleteCallback extends TransferCallback {
        final PreviewCloudDeleteTask task;

        PreviewCloudDeleteCallback(PreviewCloudDeleteTask task) {
            this.task = task;
        }

        @Override
        public void onFail(Object result) {
            onDeleteFail((FailData) result);
        }

        @Override
        public void onSuccess(Object result) {
            onDeleteSuccess((ResponseData) result);
        }

        public void onDeleteSuccess(ResponseData data) {
            Logger.log("GalleryViewer", " deleteCloudPhotoItem onSuccess ");
            // ViewerHandler handles what 1 by calling deleteLocalPhotoItem as well, so a
            // successful delete reaches that method twice: once here and once on the handler's
            // thread.
            task.viewer.deleteLocalPhotoItem();
            task.viewer.uiHandler.sendEmptyMessage(1);
            //通知数据更新广播
            EventBus.instance.post(new NamedEvent("cloud"), 24577, Event.EventRank.NORMAL, task.photo.getPhotoId());
        }

        public void onDeleteFail(FailData fail) {
            Logger.log("GalleryViewer", " deleteCloudPhotoItem onFail: " + fail);
            task.viewer.uiHandler.sendEmptyMessage(-1);
        }
    }
