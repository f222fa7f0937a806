/*
 * Deletes every photo row whose dir equals each directory in the list, reusing one delete builder
 * supplied by the caller.
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class DeleteDirPhotosTask implements Callable<Object> {
    final DataProvider provider;
    final List dirs;
    final DeleteBuilder deleteBuilder;

    DeleteDirPhotosTask(DataProvider provider, List dirs, DeleteBuilder deleteBuilder) {
        this.provider = provider;
        this.dirs = dirs;
        this.deleteBuilder = deleteBuilder;
    }

    @Override
    public Object call() throws SQLException {
        Iterator iterator = this.dirs.iterator();
        while (iterator.hasNext()) {
            String dir = (String) iterator.next();
            // Clears the previous directory's where clause so each delete matches a single dir. An
            // SQLException stops the remaining directories and propagates.
            this.deleteBuilder.reset();
            this.deleteBuilder.where().eq("dir", new SelectArg(dir));
            this.deleteBuilder.delete();
        }
        return null;
    }
}
