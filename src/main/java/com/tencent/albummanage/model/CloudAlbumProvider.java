/*
 * Reads and writes cloud album rows for the logged-in user through a lazily created singleton DAO
 * wrapper. Reads filter by the current login id, and batch saves go through CloudAlbumSaveTask,
 * which stamps that id on each album. Single saves and batch saves both blank the cover URL before
 * storing.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.model.entity.CloudAlbum;
import com.tencent.albummanage.util.Logger;

import java.sql.SQLException;
import java.util.List;

public class CloudAlbumProvider
{
    private static CloudAlbumProvider instance = null;
    Dao dao = null;
    private QueryBuilder queryBuilder;

    private CloudAlbumProvider()
    {
        Logger.info("AlbumProvider", "CloudAlbumProvider constructor id: " + Thread.currentThread().getId());
        this.dao = AlbumDatabaseHelper.getInstance().getCloudAlbumDao();
        this.queryBuilder = this.dao.queryBuilder();
    }

    /**
     * Checks twice around the lock, so the lock is taken only while the instance is still null.
     */
    public static CloudAlbumProvider getInstance()
    {
        if (instance == null)
            synchronized (CloudAlbumProvider.class)
            {
                if (instance == null)
                    instance = new CloudAlbumProvider();
            }
        return instance;
    }

    public List getCurrentUserAlbums()
    {
        // Reads the login id on every call, so the result follows whichever account is current at
        // call time.
        long currentUin = AlbumLoginManager.getInstance().getCurrentUin();
        try
        {
            List albums = this.dao.queryForEq("userId", Long.valueOf(currentUin));
            return albums;
        }
        catch (SQLException exception)
        {
            exception.printStackTrace();
        }
        // Returns null, not an empty list, when the query throws; callers must check for it.
        return null;
    }

    /**
     * Any failure of the whole batch is printed and swallowed.
     */
    public void saveAlbums(List albums)
    {
        try
        {
            CloudAlbumSaveTask saveTask = new CloudAlbumSaveTask(this, albums);
            this.dao.callBatchTasks(saveTask);
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public void saveAlbum(CloudAlbum album)
    {
        try
        {
            // The cover URL is blanked before writing, as the batch task also does.
            album.setCoverUrl("");
            this.dao.createOrUpdate(album);
            return;
        }
        catch (Exception exception)
        {
            // A failed write is tried exactly once more; a second failure is only printed.
            Logger.warn("AlbumProvider", "update albumCloud before batch cache update. album path -> " + album.getPath());
            try
            {
                Logger.warn("AlbumProvider", "try update again.");
                this.dao.createOrUpdate(album);
            }
            catch (Exception retryException)
            {
                retryException.printStackTrace();
            }
        }
    }

    public void clearAlbums()
    {
        try
        {
            // A delete builder without a where clause removes every cloud album row, whatever the
            // user.
            this.dao.deleteBuilder().delete();
            return;
        }
        catch (SQLException exception)
        {
            exception.printStackTrace();
        }
    }
}
