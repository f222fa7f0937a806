/*
 * On pull-to-refresh, clears CloudCache's event list before asking CloudHelper for a new one.
 * RefreshEventListCallback then applies the result and resets the pull header whether the request
 * succeeds or fails.
 */
package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.business.cloud.CloudCache;
import com.tencent.albummanage.business.cloud.CloudHelper;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.listview.RefreshListener;

class PullRefreshListener implements RefreshListener {
    final CloudMainFragment owner;

    PullRefreshListener(CloudMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        Logger.d("CloudMainFragment", "refresh event list");
        CloudCache.clearEventList();
        CloudHelper.getEventList(new RefreshEventListCallback(this));
    }
}
