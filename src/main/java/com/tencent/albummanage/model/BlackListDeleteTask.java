/*
 * Deletes the black-list rows whose dir equals the path of each given album, inside one DAO batch,
 * and then drops the provider's cached list so that the next read queries the table again.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.tencent.albummanage.model.entity.Album;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class BlackListDeleteTask
        implements Callable
{
    final BlackListProvider owner;
    final List albums;
    final DeleteBuilder builder;

    BlackListDeleteTask(BlackListProvider owner, List albums, DeleteBuilder builder)
    {
        this.owner = owner;
        this.albums = albums;
        this.builder = builder;
    }

    @Override
    public Object call()
            throws SQLException
    {
        Iterator iterator = this.albums.iterator();
        while (true)
        {
            if (!iterator.hasNext())
            {
                this.owner.clearCache();
                return null;
            }
            Album album = (Album)iterator.next();
            // SelectArg binds the path as a query parameter, and reset() clears this where clause
            // so the same builder can serve the next album.
            this.builder.where().eq("dir", new SelectArg(album.getPath()));
            this.builder.delete();
            this.builder.reset();
        }
    }
}
