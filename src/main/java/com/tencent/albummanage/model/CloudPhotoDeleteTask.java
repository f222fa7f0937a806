/*
 * Deletes cloud photo rows one by one inside a batch, each matched on both its album id and its
 * photo id.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.tencent.albummanage.model.entity.CloudPhoto;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class CloudPhotoDeleteTask
        implements Callable
{
    final CloudPhotoProvider owner;
    final List photos;

    CloudPhotoDeleteTask(CloudPhotoProvider owner, List photos)
    {
        this.owner = owner;
        this.photos = photos;
    }

    @Override
    public Object call()
            throws SQLException
    {
        Iterator iterator = this.photos.iterator();
        while (iterator.hasNext())
        {
            CloudPhoto photo = (CloudPhoto)iterator.next();
            // A fresh builder per photo means the previous photo's conditions never carry over, so
            // each delete needs both ids to match.
            DeleteBuilder deleteBuilder = this.owner.dao.deleteBuilder();
            deleteBuilder.where().eq("albumId", photo.getAlbumId()).and().eq("photoId", photo.getPhotoId());
            deleteBuilder.delete();
        }
        return null;
    }
}
