/*
 * Batch form of UploadTaskProvider.saveTask. Each BackupImageUploadTask is wrapped in an
 * UploadTask, tagged with the current login uin and written with createOrUpdate.
 */
package com.tencent.albummanage.model;

import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.backup.BackupImageUploadTask;
import com.tencent.albummanage.model.entity.UploadTask;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class SaveUploadTasksTask implements Callable<Object> {
    final UploadTaskProvider provider;
    final List tasks;

    SaveUploadTasksTask(UploadTaskProvider provider, List tasks) {
        this.provider = provider;
        this.tasks = tasks;
    }

    @Override
    public Object call() throws SQLException {
        Iterator iterator = tasks.iterator();
        while (iterator.hasNext()) {
            // Every element must be a BackupImageUploadTask, or the cast throws. The uin is read
            // again for each task.
            BackupImageUploadTask task = (BackupImageUploadTask) iterator.next();
            UploadTask uploadTask = new UploadTask(task);
            uploadTask.setUserId(AlbumLoginManager.getInstance().getCurrentUin());
            provider.dao.createOrUpdate(uploadTask);
        }
        return null;
    }
}
