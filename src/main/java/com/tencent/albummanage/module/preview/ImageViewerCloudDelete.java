/*
 * Background task that runs the cloud delete for the activity's photo. It calls
 * CloudHelper.deleteCloudPhotos with the shared map, the photo's album id and event time, and the
 * list. It also passes a CloudDeleteCallback, which reads this task's activity and photo fields to
 * report the result, and the task returns null.
 */
package com.tencent.albummanage.module.preview;

import com.tencent.albummanage.business.cloud.CloudHelper;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadTask;

import java.util.ArrayList;
import java.util.Map;

class ImageViewerCloudDelete implements ThreadTask {
        final ImageViewerActivity activity;
        final Map map;
        final CloudPhoto photo;
        final ArrayList list;

        ImageViewerCloudDelete(ImageViewerActivity activity, Map map, CloudPhoto photo, ArrayList list) {
            this.activity = activity;
            this.map = map;
            this.photo = photo;
            this.list = list;
        }

        @Override
        public Object run(ThreadContext threadContext) {
            CloudHelper.deleteCloudPhotos(map, photo.getAlbumId(), photo.getEventTime(), list, new CloudDeleteCallback(this));
            return null;
        }
    }
