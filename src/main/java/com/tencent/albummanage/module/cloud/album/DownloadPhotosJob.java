/*
 * Thread-pool job that passes its owner's selected-ID map to the download manager away from the
 * confirming thread, returning null because nothing reads a result.
 */
package com.tencent.albummanage.module.cloud.album;

import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.component.thread.Job;
import com.tencent.component.thread.JobContext;

class DownloadPhotosJob implements Job {
    final CloudDownloadCallback owner;

    DownloadPhotosJob(CloudDownloadCallback cloudDownloadCallback) {
        this.owner = cloudDownloadCallback;
    }

    @Override
    public Object run(JobContext jobContext) {
        DownloadManager.getInstance().downloadPhotos(this.owner.selectedIds);
        return null;
    }
}
