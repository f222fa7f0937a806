package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.model.entity.CloudEvent;

import java.util.List;

/**
 * Renames groupItem to name; selectItems is the selection at that moment.
 */
public interface OnRenameListener {
    void onRename(CloudEvent groupItem, String name, List selectItems);
}
