package com.tencent.albummanage.module.cloud.album;

import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.util.Logger;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.ResponseData;

import java.util.Map;
import java.util.Set;

/**
 * After a move, drops the moved photos from the activity list and cancels their downloads, then
 * refreshes the view, all on the UI thread.
 */
class MoveCallback extends TransferCallback {

    final CloudPhotoListActivity activity;

    final Map movedIds;

    MoveCallback(final CloudPhotoListActivity activity, final Map movedIds) {
        this.activity = activity;
        this.movedIds = movedIds;
    }

    @Override
    public void onSuccess(final Object data) {
        // The screen reads photoList on the UI thread, so the success is handled there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onMoveSuccess((ResponseData) data);
            }
        });
    }

    @Override
    public void onFail(final Object data) {
        this.onMoveFail((FailData) data);
    }

    public void onMoveSuccess(final ResponseData data) {
        Logger.info("CloudPhotoListActivity", "moveCloudPhotos success");
        // Only the map's keys are used, as photo ids.
        for (String id : ((Set<String>) movedIds.keySet())) {
            // Walking backwards lets remove(index) run without skipping entries, so every entry
            // with a matching id is removed.
            for (int index = activity.photoList.size() - 1; index >= 0; index--) {
                if (((CloudPhoto) activity.photoList.get(index)).getPhotoId().equals(id)) {
                    DownloadManager.getInstance().cancelTask(((CloudPhoto) activity.photoList.get(index)).getOriginalRemoteUrl());
                    activity.photoList.remove(index);
                }
            }
        }

        // This runs on the UI thread (see onSuccess), so the refresh below runs at once.
        activity.runOnUiThread(new MoveRefreshRunnable(this));
    }

    public void onMoveFail(final FailData failData) {
        // On failure, only a log line is written. The list and view stay as they were.
        Logger.info("CloudPhotoListActivity", "moveCloudPhotos fail");
    }
}
