/*
 * Sends one move request per source event into targetGroupItem, with both addressed by event time.
 * Each request gets its own MovePhotoCallback holding the same oldEvents, so any single failure
 * restores the whole pre-move list. The name argument is null, and a fresh empty HashMap is passed
 * on each call.
 */
package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.business.cloud.CloudHelper;
import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class MovePhotosListener implements OnMovePhotosListener {
    final CloudMainFragment owner;

    MovePhotosListener(CloudMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMovePhotos(List events, CloudEvent targetGroupItem, final List oldEvents) {
        Logger.d("CloudMainFragment", "move photo");
        for (Iterator iterator = events.iterator(); iterator.hasNext(); ) {
            CloudEvent groupItem = (CloudEvent) iterator.next();
            Logger.d("CloudMainFragment", "move photo from " + groupItem.getEventName() + " to " + targetGroupItem.getEventName());
            HashMap ids = new HashMap();
            CloudHelper.movePhoto(groupItem.getEventTime(), targetGroupItem.getEventTime(), null, true, ids, new MovePhotoCallback(this, oldEvents));
        }
    }
}
