/*
 * Stores a list of cloud albums in one DAO batch, stamping each with the current login id and a
 * blank cover URL before createOrUpdate. A null list does nothing.
 */
package com.tencent.albummanage.model;

import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.model.entity.CloudAlbum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class CloudAlbumSaveTask
        implements Callable
{
    final CloudAlbumProvider owner;
    final List albums;

    CloudAlbumSaveTask(CloudAlbumProvider owner, List albums)
    {
        this.owner = owner;
        this.albums = albums;
    }

    @Override
    public Object call()
    {
        if (this.albums != null)
        {
            ArrayList paths = new ArrayList(this.albums.size());
            // Read once before the loop, so every album in this batch gets the same user id.
            long currentUin = AlbumLoginManager.getInstance().getCurrentUin();
            Iterator iterator = this.albums.iterator();
            while (iterator.hasNext())
            {
                CloudAlbum album = (CloudAlbum)iterator.next();
                album.setUserId(currentUin);
                album.setCoverUrl("");
                paths.add(album.getPath());
                // Each album is caught on its own, so one failed write does not stop the rest of
                // the batch.
                try
                {
                    this.owner.dao.createOrUpdate(album);
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        }
        return null;
    }
}
