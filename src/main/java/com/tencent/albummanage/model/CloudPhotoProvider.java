/*
 * Stores cloud photo rows keyed by album and photo id through a lazily created singleton DAO
 * wrapper. Reads return the photos of one album, and replacePhotos wipes an album's rows before
 * saving the new list through CloudPhotoSaveTask. Batch deletes go through CloudPhotoDeleteTask.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.util.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CloudPhotoProvider
{
    private static CloudPhotoProvider instance = null;
    Dao dao = null;
    private QueryBuilder queryBuilder;

    private CloudPhotoProvider()
    {
        Logger.info("CloudPhotoProvider", "CloudPhotoProvider constructor id: " + Thread.currentThread().getId());
        this.dao = AlbumDatabaseHelper.getInstance().getCloudPhotoDao();
        this.queryBuilder = this.dao.queryBuilder();
    }

    public static CloudPhotoProvider getInstance()
    {
        if (instance == null)
            synchronized (CloudPhotoProvider.class)
            {
                if (instance == null)
                    instance = new CloudPhotoProvider();
            }
        return instance;
    }

    public List getPhotosByAlbum(String albumId)
    {
        // On an SQL error the method returns the empty list created here, so callers never receive
        // null.
        List photos = new ArrayList();
        try
        {
            photos = this.dao.queryForEq("albumId", albumId);
            return photos;
        }
        catch (SQLException exception)
        {
            exception.printStackTrace();
        }
        return photos;
    }

    public void deletePhotos(List photos)
    {
        try
        {
            CloudPhotoDeleteTask deleteTask = new CloudPhotoDeleteTask(this, photos);
            this.dao.callBatchTasks(deleteTask);
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public void replacePhotos(List photos)
    {
        // A null or empty list changes nothing; in particular, it does not clear the album.
        if ((photos == null) || (photos.size() <= 0))
            return;
        // Only the first photo's album is cleared, so the list is expected to hold photos of a
        // single album; rows of other albums are not removed first.
        deletePhotosByAlbum(((CloudPhoto)photos.get(0)).getAlbumId());
        try
        {
            CloudPhotoSaveTask saveTask = new CloudPhotoSaveTask(this, photos);
            this.dao.callBatchTasks(saveTask);
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public void deletePhotosByAlbum(String albumId)
    {
        // The builder is created outside the try, so an exception thrown while creating it is not
        // caught here.
        DeleteBuilder deleteBuilder = this.dao.deleteBuilder();
        try
        {
            deleteBuilder.where().eq("albumId", albumId);
            deleteBuilder.delete();
            return;
        }
        catch (SQLException exception)
        {
            exception.printStackTrace();
        }
    }

    public void clearPhotos()
    {
        try
        {
            // No where clause, so every cloud photo row is removed.
            this.dao.deleteBuilder().delete();
            return;
        }
        catch (SQLException exception)
        {
            exception.printStackTrace();
        }
    }
}
