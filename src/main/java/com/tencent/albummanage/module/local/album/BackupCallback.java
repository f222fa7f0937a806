/*
 * Callback for a backup task on the selected photos. Cancel only clears the activity's
 * backupClicked flag. Start uploads on a new thread and, when photos were given, closes the
 * activity with RESULT_OK.
 */
package com.tencent.albummanage.module.local.album;

import android.app.Activity;

import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.module.cloud.task.TaskCallback;
import com.tencent.albummanage.util.Logger;

import java.util.List;

class BackupCallback implements TaskCallback {
    final AlbumPhotoListActivity activity;
    final List photos;

    BackupCallback(AlbumPhotoListActivity activity, List photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public void onCancel() {
        activity.backupClicked = false;
    }

    @Override
    public void onStart() {
        // The upload runs on its own thread, so finishing the activity below does not stop it.
        Thread thread = new Thread(new BackupTaskRunnable(this));
        thread.start();
        // When no photos were given, the activity stays open and backupClicked is not cleared on
        // this path.
        if (photos.size() > 0) {
            // 从未备份列表中移除本次提交备份的照片
            List unbackupPhotos = PhotoListDataManager.getUnBackUpPhotoList();
            // Each submitted photo is removed from the list that getUnBackUpPhotoList returns,
            // matched using equals.
            for (Photo photo : (List<Photo>) photos) {
                if (unbackupPhotos.contains(photo)) {
                    unbackupPhotos.remove(photo);
                }
            }

            Logger.debug("AlbumPhotoListActivity", " setUnBackUpPhotoList size : " + unbackupPhotos.size());
            activity.backupClicked = false;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
