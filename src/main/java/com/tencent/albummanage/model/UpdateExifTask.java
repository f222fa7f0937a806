/*
 * Copies each photo's latitude and longitude into its row, matched by uri, and sets exif_fixed to
 * 1 so the row is marked as processed. One reused update builder is reset before each photo.
 * Updated rows are added to updatedCounts[0], and an SQLException stops the loop and propagates.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.tencent.albummanage.model.entity.Photo;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class UpdateExifTask implements Callable<Object> {
    final DataProvider provider;
    final List photos;
    final UpdateBuilder updateBuilder;
    final int[] updatedCounts;

    UpdateExifTask(DataProvider provider, List photos, UpdateBuilder updateBuilder, int[] updatedCounts) {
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
            this.updateBuilder.updateColumnValue("latitude", new SelectArg(photo.getLatitude()));
            this.updateBuilder.updateColumnValue("longitude", new SelectArg(photo.getLongitude()));
            this.updateBuilder.updateColumnValue("exif_fixed", Integer.valueOf(1));
            this.updatedCounts[0] = this.updatedCounts[0] + this.updateBuilder.update();
        }
        return null;
    }
}
