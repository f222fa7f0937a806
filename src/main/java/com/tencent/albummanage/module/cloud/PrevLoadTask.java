/*
 * Runs CloudHelper.prevLoadEventList with the start index and start time computed by
 * CloudListAdapter.prefetchEvents, which starts this task on a new Thread.
 */
package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.business.cloud.CloudHelper;

class PrevLoadTask implements Runnable {
    final CloudListAdapter owner;
    final int position;
    final long fromTime;

    PrevLoadTask(CloudListAdapter adapter, int pos, long createTime) {
        this.owner = adapter;
        this.position = pos;
        this.fromTime = createTime;
    }

    @Override
    public void run() {
        CloudHelper.prevLoadEventList(position, fromTime);
    }
}
