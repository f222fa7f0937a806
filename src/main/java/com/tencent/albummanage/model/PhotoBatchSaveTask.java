/*
 * Inserts or updates a list of photos through DataProvider's photoDao and reports whether every
 * one was written. A photo counts only when OrmLite reports it as created or updated.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.dao.Dao;
import com.tencent.albummanage.model.entity.Photo;

import java.util.List;
import java.util.concurrent.Callable;

class PhotoBatchSaveTask implements Callable {
    final DataProvider provider;
    final List<Photo> photos;

    PhotoBatchSaveTask(DataProvider provider, List<Photo> photos) {
        this.provider = provider;
        this.photos = photos;
    }

    @Override
    public Object call() {
        return savePhotos();
    }

    public Boolean savePhotos() {
        int createOrUpdate = 0;
        for (Photo photo : photos) {
            // Each photo is written separately; the loop keeps going when one reports neither
            // created nor updated.
            Dao.CreateOrUpdateStatus status = provider.photoDao.createOrUpdate(photo);
            if (status.isCreated() || status.isUpdated()) {
                createOrUpdate++;
            }
        }
        // Example: 3 photos with 2 counted gives 2 != 3, so false; an empty list gives 0 == 0, so
        // true.
        return ((createOrUpdate == photos.size())? true: false);
    }

}
