/*
 * Background task submitted by CloudPhotoDownloadCallback. It passes the callback's whole
 * URL-to-photo map to DownloadManager.downloadPhotos and returns null as its result.
 */
package com.tencent.albummanage.module.preview;

import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadTask;

class DownloadTask2 implements ThreadTask {
        final CloudPhotoDownloadCallback holder;

        DownloadTask2(CloudPhotoDownloadCallback cloudPhotoDownloadCallback) {
            holder = cloudPhotoDownloadCallback;
        }

        @Override
        public Object run(ThreadContext threadContext) {
            DownloadManager.getInstance().downloadPhotos(holder.map);
            return null;
        }
    }
