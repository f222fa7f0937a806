/*
 * Writes each photo's md5 into the row with the same uri, resetting one shared update builder
 * before each photo so clauses do not build up. Row counts are not collected, and an SQLException
 * ends the loop.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.tencent.albummanage.model.entity.Photo;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class UpdateMd5Task implements Callable<Object> {
    final DataProvider provider;
    final List photos;
    final UpdateBuilder updateBuilder;

    UpdateMd5Task(DataProvider provider, List photos, UpdateBuilder updateBuilder) {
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
            this.updateBuilder.updateColumnValue("md5", new SelectArg(photo.getMd5()));
            this.updateBuilder.update();
        }
        return null;
    }
}
