/*
 * Worker-thread task that first counts unbacked photos and then requests the cloud event list;
 * both results arrive later through the handler and callbacks.
 */
package com.tencent.albummanage.module.cloud;

import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadTask;

class CountAndLoadTask implements ThreadTask {
    final CloudMainFragment fragment;

    CountAndLoadTask(CloudMainFragment cloudMainFragment) {
        fragment = cloudMainFragment;
    }

    @Override
    public Object run(ThreadContext threadContext) {
        fragment.countUnBackupPhotos();
        fragment.loadEventList();
        return null;
    }
}
