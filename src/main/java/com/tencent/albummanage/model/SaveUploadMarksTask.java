/*
 * Writes each upload mark through the mark provider's DAO with createOrUpdate, inserting new marks
 * and updating ones whose id already exists. The first SQLException stops the loop and propagates
 * to the caller.
 */
package com.tencent.albummanage.model;

import com.tencent.albummanage.model.entity.UploadMark;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class SaveUploadMarksTask implements Callable<Object> {
    final UploadMarkProvider provider;
    final List marks;

    SaveUploadMarksTask(UploadMarkProvider provider, List marks) {
        this.provider = provider;
        this.marks = marks;
    }

    @Override
    public Object call() throws SQLException {
        Iterator iterator = marks.iterator();
        while (iterator.hasNext()) {
            UploadMark uploadMark = (UploadMark) iterator.next();
            provider.dao.createOrUpdate(uploadMark);
        }
        return null;
    }
}
