/*
 * Reconciles the black-list table with the directory list from the config inside one DAO batch.
 * Rows that are not type 1 and are missing from the config are deleted, and config dirs with no
 * row are inserted, while shared flags tell BlackListProvider what changed.
 */
package com.tencent.albummanage.model;

import com.tencent.albummanage.model.entity.BlackList;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class BlackListSyncTask
        implements Callable
{
    final BlackListProvider owner;
    final List entries;
    final List keptDirs;
    final List configDirs;
    /**
     * changed[0] is set when any row is deleted and changed[1] when any row is created.
     */
    final boolean[] changed;

    BlackListSyncTask(BlackListProvider owner, List entries, List keptDirs, List configDirs, boolean[] changed)
    {
        this.owner = owner;
        this.entries = entries;
        this.keptDirs = keptDirs;
        this.configDirs = configDirs;
        this.changed = changed;
    }

    @Override
    public Object call()
            throws SQLException
    {
        // entries of type 1 are defaults and are never removed here
        for (BlackList entry : (List<BlackList>) this.entries)
        {
            // Every existing dir, even one deleted just below, goes into keptDirs, so the second
            // loop inserts only dirs that had no row; for example, rows a(type 0) and b(type 1)
            // with config [a, c] delete nothing and create c.
            this.keptDirs.add(entry.getDir());
            if ((entry.getType() != 1) && (!this.configDirs.contains(entry.getDir())))
            {
                this.owner.dao.delete(entry);
                this.changed[0] = true;
            }
        }
        for (String dir : (List<String>) this.configDirs)
        {
            if (!this.keptDirs.contains(dir))
            {
                this.owner.dao.create(new BlackList(dir));
                this.changed[1] = true;
            }
        }
        return null;
    }
}
