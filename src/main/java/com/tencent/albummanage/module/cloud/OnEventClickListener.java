/*
 * Callback receiving the single CloudEvent whose row was clicked.
 */
package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.model.entity.CloudEvent;

public interface OnEventClickListener {
    void onEventClick(CloudEvent event);
}
