package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.model.entity.CloudEvent;

import java.util.List;

/**
 * Renames groupItem to name; oldEvents is the event list from before, restored on failure.
 */
public interface OnRenameListener {
    void onRename(CloudEvent groupItem, String name, List oldEvents);
}
