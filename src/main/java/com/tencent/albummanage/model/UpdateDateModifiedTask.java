/*
 * Sets each photo row's date_modified to the last-modified time of the file at its uri, and adds
 * the number of updated rows to updatedCounts[0].
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.tencent.albummanage.model.entity.Photo;

import java.io.File;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class UpdateDateModifiedTask implements Callable<Object> {
    final DataProvider provider;
    final List photos;
    final UpdateBuilder updateBuilder;
    final int[] updatedCounts;

    UpdateDateModifiedTask(DataProvider provider, List photos, UpdateBuilder updateBuilder, int[] updatedCounts) {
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
            // File.lastModified returns 0 for a missing file, so a photo whose file is gone gets
            // date_modified 0.
            this.updateBuilder.updateColumnValue("date_modified", new File(photo.getUri()).lastModified());
            // updatedCounts is a one-element array so the count survives the batch call. Two
            // photos matching one row each add 2.
            this.updatedCounts[0] = this.updatedCounts[0] + this.updateBuilder.update();
        }
        return null;
    }
}
