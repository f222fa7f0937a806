/*
 * Writes each photo's tag into the row with the same uri and adds the updated-row count to
 * updatedCounts[0]. After the loop, FavoriteHelper.updateMarkFile runs once. It is skipped if any
 * update throws.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.tencent.albummanage.business.favorite.FavoriteHelper;
import com.tencent.albummanage.model.entity.Photo;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class UpdatePhotoTagTask implements Callable<Object> {
    final DataProvider provider;
    final List photos;
    final UpdateBuilder updateBuilder;
    final int[] updatedCounts;

    UpdatePhotoTagTask(DataProvider provider, List photos, UpdateBuilder updateBuilder, int[] updatedCounts) {
        this.provider = provider;
        this.photos = photos;
        this.updateBuilder = updateBuilder;
        this.updatedCounts = updatedCounts;
    }

    @Override
    public Object call() throws SQLException {
        Iterator iterator = this.photos.iterator();
        while (iterator.hasNext()) {
            Photo photo = (Photo) iterator.next();
            this.updateBuilder.reset();
            this.updateBuilder.where().eq("uri", new SelectArg(photo.getUri()));
            this.updateBuilder.updateColumnValue("tag", new SelectArg(Integer.valueOf(photo.getTag())));
            this.updatedCounts[0] = this.updatedCounts[0] + this.updateBuilder.update();
        }
        FavoriteHelper.updateMarkFile();
        return null;
    }
}
