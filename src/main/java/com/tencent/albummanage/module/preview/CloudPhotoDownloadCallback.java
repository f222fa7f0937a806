/*
 * Starts a cloud photo download when the task framework signals start. It records the photo in the
 * shared map under its original remote URL, then submits a DownloadTask2 to a ThreadManager
 * worker, which downloads everything in that map.
 */
package com.tencent.albummanage.module.preview;

import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.module.cloud.task.TaskCallback;
import com.tencent.component.thread.ThreadManager;

import java.util.Map;

class CloudPhotoDownloadCallback implements TaskCallback {
        final ImageViewerActivity activity;
        final Map map;
        final CloudPhoto photo;

        CloudPhotoDownloadCallback(ImageViewerActivity activity, Map map, CloudPhoto photo) {
            this.activity = activity;
            this.map = map;
            this.photo = photo;
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onStart() {
            // Keying by URL means a repeated start for the same photo replaces its entry rather
            // than adding a second one.
            map.put(photo.getOriginalRemoteUrl(), photo);
            ThreadManager.getInstance().submit(new DownloadTask2(this));
        }
    }
