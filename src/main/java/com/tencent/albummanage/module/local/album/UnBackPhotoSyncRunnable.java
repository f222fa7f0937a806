/*
 * Reloads the photos that are not backed up. If their number differs from the number the activity
 * shows, it regroups them and posts a PhotoListRefreshRunnable to the UI thread.
 */
package com.tencent.albummanage.module.local.album;

import com.tencent.albummanage.business.photo.DataSortor;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.util.Logger;

import java.util.List;

class UnBackPhotoSyncRunnable implements Runnable {

    final AlbumPhotoListActivity activity;

    UnBackPhotoSyncRunnable(AlbumPhotoListActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        List unbackupPhotos = PhotoListDataHelper.getUnBackPhotoList();
        int oldUnbackupCount = 0;
        for (PhotosEntity entity : (List<PhotosEntity>) activity.photosEntities) {
            oldUnbackupCount += entity.getCount();
        }

        Logger.debug("AlbumPhotoListActivity", "origin size " + oldUnbackupCount + " " + "new size " + unbackupPhotos.size());
        // Only the totals are compared: 10 shown and 8 new leads to a regroup, while equal totals
        // skip the update even if the photos themselves differ.
        if (oldUnbackupCount == unbackupPhotos.size()) {
            return;
        }

        // An empty new list groups into no entities, so the shown entities are cleared.
        List list = DataSortor.getPhotoEntitiesByGroup(unbackupPhotos);
        activity.runOnUiThread(new PhotoListRefreshRunnable(this, list));
    }
}
