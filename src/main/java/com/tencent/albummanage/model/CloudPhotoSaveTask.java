/*
 * Saves cloud photos in one DAO batch after blanking their remote and download URLs and setting
 * each uri to the photo id.
 */
package com.tencent.albummanage.model;

import com.tencent.albummanage.model.entity.CloudPhoto;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class CloudPhotoSaveTask
        implements Callable
{
    final CloudPhotoProvider owner;
    final List photos;

    CloudPhotoSaveTask(CloudPhotoProvider owner, List photos)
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
            photo.setRemoteUrl("");
            photo.setDownloadUrl("");
            // With no URL kept, the uri is filled with the photo id.
            photo.setUri(photo.getPhotoId());
            this.owner.dao.createOrUpdate(photo);
        }
        return null;
    }
}
