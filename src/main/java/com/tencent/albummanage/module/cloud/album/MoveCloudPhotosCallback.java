package com.tencent.albummanage.module.cloud.album;

import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.util.AlbumLog;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wns.ipc.TransferResult;

import java.util.Map;
import java.util.Set;

/**
 * Removes moved photos from the activity's list, on the UI thread, once the server accepts the
 * move. A failed move is only logged and leaves the list unchanged.
 */
class MoveCloudPhotosCallback extends TransferCallback {
    final Map photoIds;
    final CloudPhotoListActivity activity;

    MoveCloudPhotosCallback(CloudPhotoListActivity activity, Map photoIds) {
        this.activity = activity;
        this.photoIds = photoIds;
    }

    @Override
    public void onFail(Object message) {
        onMoveFail((FailData) message);
    }

    @Override
    public void onSuccess(final Object message) {
        // The screen reads cloudPhotos on the UI thread, so the success is handled there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onMoveSuccess((TransferResult) message);
            }
        });
    }

    public void onMoveSuccess(TransferResult result) {
        AlbumLog.debug("CloudPhotoListActivity", "moveCloudPhotos success");
        for (String photoId : (Set<String>) photoIds.keySet()) {
            // Walks backwards so that removing index i never shifts an entry not yet checked.
            // Every entry with a matching id is removed, not only the first.
            for (int i = activity.cloudPhotos.size() - 1; i >= 0; i--) {
                if (((CloudPhoto) activity.cloudPhotos.get(i)).getPhotoId().equals(photoId)) {
                    // Cancels any pending download of the original before the photo leaves the
                    // list.
                    DownloadManager.getInstance().cancelTask(((CloudPhoto) activity.cloudPhotos.get(i)).getOriginalRemoteUrl());
                    activity.cloudPhotos.remove(i);
                }
            }
        }
        // This runs on the UI thread (see onSuccess), so the adapter refresh below runs at once.
        activity.runOnUiThread(new RefreshPhotoListTask(this));
    }

    public void onMoveFail(FailData message) {
        AlbumLog.debug("CloudPhotoListActivity", "moveCloudPhotos fail");
    }
}
