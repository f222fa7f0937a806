/*
 * Inserts a list of photos one at a time through the data provider's DAO, as a Callable. Photos
 * rejected with an SQLiteException are gathered into a list the caller supplies.
 */
package com.tencent.albummanage.model;

import android.database.sqlite.SQLiteException;

import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class CreatePhotosTask implements Callable<Object> {
    final DataProvider provider;
    final List photos;
    final List failedPhotos;

    CreatePhotosTask(DataProvider provider, List photos, List failedPhotos) {
        this.provider = provider;
        this.photos = photos;
        this.failedPhotos = failedPhotos;
    }

    @Override
    public Object call() {
        return this.createPhotos();
    }

    /**
     * A failed photo does not stop the loop. Only an SQLiteException adds the photo to
     * failedPhotos; any other exception is just logged, and that photo appears in neither list.
     * The method always returns null.
     */
    public Boolean createPhotos() {
        Iterator iterator = this.photos.iterator();
        while (iterator.hasNext()) {
            Photo photo = (Photo) iterator.next();
            try {
                this.provider.dao.create(photo);
            } catch (SQLiteException sqe) {
                this.failedPhotos.add(photo);
                Logger.d("DataProvider", "createPhotoList fail: " + photo + " exists?");
                sqe.printStackTrace();
            } catch (Exception e) {
                Logger.d("DataProvider", "createPhotoList fail: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return null;
    }
}
