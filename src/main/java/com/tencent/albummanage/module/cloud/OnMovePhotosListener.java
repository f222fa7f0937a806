package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.model.entity.CloudEvent;

import java.util.List;

/**
 * Moves the photos of the given events into targetGroupItem. selectedItems is the selection at
 * request time.
 */
public interface OnMovePhotosListener {

    void onMovePhotos(List events, CloudEvent targetGroupItem, List selectedItems);
}
