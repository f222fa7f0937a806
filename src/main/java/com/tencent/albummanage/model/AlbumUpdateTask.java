/*
 * Rebuilds Album records for a list of folder paths and writes each one through the provider's
 * DAO, reporting back through two shared flag arrays. Each path becomes a fresh Album from the
 * factory, which is compared with the stored album from the provider's path map to choose its
 * new-photo marker before the row is created or updated.
 */
package com.tencent.albummanage.model;

import com.tencent.albummanage.business.album.AlbumFactory;
import com.tencent.albummanage.model.entity.Album;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

class AlbumUpdateTask implements Callable
{
    final AlbumProvider provider;
    final ArrayList albums;
    /**
     * Single-element arrays serve as out-parameters: call() only ever sets slot 0 to true, so the
     * caller that passed them in can read the outcome once the task has run.
     */
    final boolean[] newPhotoFlags;
    final boolean[] changedFlags;

    AlbumUpdateTask(AlbumProvider provider, ArrayList albums, boolean[] newPhotoFlags, boolean[] changedFlags)
    {
        this.provider = provider;
        this.albums = albums;
        this.newPhotoFlags = newPhotoFlags;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object call()
            throws SQLException
    {
        HashMap albumMap = this.provider.getAlbumMapByPath();
        for (String path : (ArrayList<String>) this.albums)
        {
            Album oldAlbum = (Album)albumMap.get(path);
            Album newAlbum = AlbumFactory.createAlbum(path);
            if (oldAlbum != null)
            {
                // A count above the stored one marks new photos with 1; for example, stored 10 and
                // now 12 gives 1, while stored 12 and now 12 keeps the old marker.
                if (newAlbum.getCount() > oldAlbum.getCount())
                {
                    newAlbum.setHasNewPhoto(1);
                    this.newPhotoFlags[0] = true;
                }
                else
                {
                    newAlbum.setHasNewPhoto(oldAlbum.getHasNewPhoto());
                }
            }
            else if (newAlbum.getVisibleLevel() == -1)
            {
                newAlbum.setHasNewPhoto(2);
                this.changedFlags[0] = true;
            }
            // isCreated() is true only when createOrUpdate inserted a row, so a newly inserted
            // album with visible level -1 gets marker 2 and a second write via update.
            if (this.provider.dao.createOrUpdate(newAlbum).isCreated() && newAlbum.getVisibleLevel() == -1)
            {
                newAlbum.setHasNewPhoto(2);
                this.provider.dao.update(newAlbum);
                this.changedFlags[0] = true;
            }
        }
        return null;
    }
}
