/*
 * Writes each photo's group number into the group_id column of the row with the same uri, reusing
 * one update builder. Rows changed are summed into updatedCounts[0], for example 3 photos with one
 * match each add 3. An SQLException stops the remaining photos.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.tencent.albummanage.model.entity.Photo;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class UpdateGroupIdTask implements Callable<Object> {
    final DataProvider provider;
    final List photos;
    final UpdateBuilder updateBuilder;
    final int[] updatedCounts;

    UpdateGroupIdTask(DataProvider provider, List photos, UpdateBuilder updateBuilder, int[] updatedCounts) {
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
            this.updateBuilder.updateColumnValue("group_id", new SelectArg(Integer.valueOf(photo.getGroup())));
            this.updatedCounts[0] = this.updatedCounts[0] + this.updateBuilder.update();
        }
        return null;
    }
}
