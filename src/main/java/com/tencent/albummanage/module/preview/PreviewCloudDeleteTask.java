/*
 * Background task that runs the gallery viewer's cloud delete and returns null. It passes the
 * shared map, the photo's album id and event time, and the list to CloudHelper.deleteCloudPhotos.
 * It also passes a PreviewCloudDeleteCallback, which reads this task's viewer and photo fields to
 * report back.
 */
package com.tencent.albummanage.module.preview;

import com.tencent.albummanage.business.cloud.CloudHelper;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadTask;

import java.util.ArrayList;
import java.util.Map;

class PreviewCloudDeleteTask implements ThreadTask {
        final GalleryViewer viewer;
        final Map map;
        final CloudPhoto photo;
        final ArrayList list;

        PreviewCloudDeleteTask(GalleryViewer viewer, Map map, CloudPhoto photo, ArrayList list) {
            this.viewer = viewer;
            this.map = map;
            this.photo = photo;
            this.list = list;
        }

        @Override
        public Object run(ThreadContext threadContext) {
            CloudHelper.deleteCloudPhotos(map, photo.getAlbumId(), photo.getEventTime(), list, new PreviewCloudDeleteCallback(this));
            return null;
        }
    }
