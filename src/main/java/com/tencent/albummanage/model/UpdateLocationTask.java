/*
 * Stores each photo's location and its "Mars" longitude and latitude, matched by uri, but only for
 * photos whose GPS string is non-empty. Photos without one are logged and skipped. The builder is
 * reset before the check, so a skipped photo leaves no clause behind. No update count is kept, and
 * an SQLException stops the loop and propagates.
 */
package com.tencent.albummanage.model;

import android.text.TextUtils;

import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.Logger;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class UpdateLocationTask implements Callable<Object> {
    final DataProvider provider;
    final List photos;
    final UpdateBuilder updateBuilder;

    UpdateLocationTask(DataProvider provider, List photos, UpdateBuilder updateBuilder) {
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
            if (!TextUtils.isEmpty(photo.getGPSStr())) {
                this.updateBuilder.where().eq("uri", new SelectArg(photo.getUri()));
                this.updateBuilder.updateColumnValue("location", new SelectArg(photo.getLocation()));
                this.updateBuilder.updateColumnValue("longitude", new SelectArg(photo.getMarsLongitude()));
                this.updateBuilder.updateColumnValue("latitude", new SelectArg(photo.getMarsLatitude()));
                this.updateBuilder.update();
            } else {
                Logger.d("DataProvider", "what the hell! some wrong here!!! the gps is null but get a location!!!");
            }
        }
        return null;
    }
}
