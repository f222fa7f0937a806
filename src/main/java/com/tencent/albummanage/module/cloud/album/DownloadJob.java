/*
 * Wraps a download as a ThreadTask, so that DownloadManager.downloadPhotos runs on a pool thread
 * with the map held by DownloadTaskCallback.
 */
package com.tencent.albummanage.module.cloud.album;

import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadTask;

class DownloadJob implements ThreadTask {

    final DownloadTaskCallback task;

    DownloadJob(final DownloadTaskCallback task) {
        this.task = task;
    }

    @Override
    public Object run(final ThreadContext threadContext) {
        DownloadManager.getInstance().downloadPhotos(task.downloadMap);
        // The task produces no result value.
        return null;
    }
}
