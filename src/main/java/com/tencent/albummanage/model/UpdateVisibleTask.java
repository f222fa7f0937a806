/*
 * Sets the visible column to the given level for each uri in the list and adds the rows changed to
 * updatedCounts[0].
 */
package com.tencent.albummanage.model;

import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class UpdateVisibleTask implements Callable<Object> {
    final DataProvider provider;
    final List uris;
    final UpdateBuilder updateBuilder;
    final int visibleLevel;
    final int[] updatedCounts;

    UpdateVisibleTask(DataProvider provider, List uris, UpdateBuilder updateBuilder, int visibleLevel, int[] updatedCounts) {
        this.provider = provider;
        this.uris = uris;
        this.updateBuilder = updateBuilder;
        this.visibleLevel = visibleLevel;
        this.updatedCounts = updatedCounts;
    }

    @Override
    public Object call() throws SQLException {
        // The list must hold Strings, or the loop throws a ClassCastException. A uri matching no
        // row adds 0.
        for (String uri : (List<String>) this.uris) {
            this.updateBuilder.reset();
            this.updateBuilder.where().eq("uri", new SelectArg(uri));
            this.updateBuilder.updateColumnValue("visible", this.visibleLevel);
            int[] iArr = this.updatedCounts;
            iArr[0] = iArr[0] + this.updateBuilder.update();
        }
        return null;
    }
}
