/*
 * Writes each photo's thumb value into the row with the same uri, resetting one shared update
 * builder before each photo. Updated-row counts are not returned, and an SQLException stops the
 * remaining photos.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.tencent.albummanage.model.entity.Photo;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class UpdateThumbTask implements Callable<Object> {
    final DataProvider provider;
    final List photos;
    final UpdateBuilder updateBuilder;

    UpdateThumbTask(DataProvider provider, List photos, UpdateBuilder updateBuilder) {
        this.provider = provider;
        this.photos = photos;
        this.updateBuilder = updateBuilder;
    }

    @Override
    public Object call() throws SQLException {
        Iterator iterator = this.photos.iterator();
        while (iterator.hasNext()) {
            Photo photo = (Photo) iterator.next();
            this.updateBuilder.reset();
            this.updateBuilder.where().eq("uri", new SelectArg(photo.getUri()));
            this.updateBuilder.updateColumnValue("thumb", new SelectArg(photo.getThumb()));
            this.updateBuilder.update();
        }
        return null;
    }
}
