package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.model.entity.CloudEvent;

import java.util.List;

/**
 * Moves the photos of the given events into targetGroupItem. oldEvents is the event list from
 * before, restored on failure.
 */
public interface OnMovePhotosListener {

    void onMovePhotos(List events, CloudEvent targetGroupItem, List oldEvents);
}
