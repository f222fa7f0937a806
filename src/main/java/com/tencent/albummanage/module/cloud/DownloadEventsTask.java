/*
 * Worker task that sends one photo-list request per event, keyed by event time, each with its own
 * DownloadResponseCallback. It returns without waiting for any response, so the results arrive
 * later and in no fixed order.
 */
package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.business.cloud.CloudHelper;
import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.util.Logger;
import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadTask;

import java.util.List;

class DownloadEventsTask implements ThreadTask {
    final DownloadDialogListener downloadListener;

    DownloadEventsTask(DownloadDialogListener downloadDialogListener) {
        downloadListener = downloadDialogListener;
    }

    @Override
    public Object run(ThreadContext threadContext) {
        Logger.i("CloudMainFragment", "onContinueBackupTask");
        // Example: three events produce three separate requests, and each success or failure is
        // handled on its own.
        for (CloudEvent event : (List<CloudEvent>)downloadListener.events) {
            Logger.i("CloudMainFragment", "download request " + event.getEventTime() + " " + event.getPhotoNum());
            CloudHelper.getEventPhoto(event.getEventTime(), new DownloadResponseCallback(this));
        }
        return null;
    }
}
