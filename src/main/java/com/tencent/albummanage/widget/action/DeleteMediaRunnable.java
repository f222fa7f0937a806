/*
 * DeleteTask posts this to the main looper once at least one file is gone. It removes the deleted
 * photos from the media content provider. When no file failed, it sets the task's allDeleted flag,
 * which finishDelete then reads to choose between success and failure.
 */
package com.tencent.albummanage.widget.action;

import com.tencent.albummanage.business.photo.MediaContentProvider;
import com.tencent.albummanage.util.Logger;

class DeleteMediaRunnable implements Runnable {
    final DeleteTask task;

    DeleteMediaRunnable(final DeleteTask task) {
        this.task = task;
    }

    public void run() {
        Logger.i(DeleteAction.TAG, "delete in media : " + MediaContentProvider.deletePhotoListInContentProvider(task.action.deletedPhotos));
        if (task.action.failedPhotos.isEmpty()) {
            task.allDeleted = true;
        }
    }
}
