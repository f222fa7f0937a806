/*
 * Executor task submitted by FileWatchService.onStartCommand; it calls startWatchers on the
 * executor thread and returns null, since it produces no result.
 */
package com.tencent.albummanage.module.filewatcher;

import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadTask;

class StartWatchTask implements ThreadTask {
    final FileWatchService service;

    StartWatchTask(FileWatchService service) {
        this.service = service;
    }

    @Override
    public Object run(ThreadContext threadContext) {
        this.service.startWatchers();
        return null;
    }
}
