/*
 * Finishes a submitted decode. It drops the pending future and wraps the LoadResult in a holder.
 * It takes every callback waiting on the decode key, then reports any error. A valid holder is put
 * into the memory cache and passed to success callbacks; otherwise the callbacks get the failure.
 */
package com.tencent.component.cache.image;

import com.tencent.component.cache.image.entry.BitmapHolder;
import com.tencent.component.thread.ThreadFuture;
import com.tencent.component.thread.ThreadTaskListener;

import java.util.Collection;

class LoadTaskListener implements ThreadTaskListener {
    final LoadTask task;
    final DecodeKey key;

    LoadTaskListener(LoadTask task, DecodeKey key) {
        this.task = task;
        this.key = key;
    }

    @Override
    public void onStart(ThreadFuture future) {
    }

    @Override
    public void onComplete(ThreadFuture future) {
        synchronized (task.loader.pendingTasks) {
            // Removed first, under the same lock used when the future was registered.
            task.loader.pendingTasks.remove(key);
        }
        LoadResult result = (LoadResult) future.get();
        // A null result gives a null holder, which leads to the failure branch with a null error.
        BitmapHolder holder = result == null ? null : task.loader.createHolder(result.getResult(), key);
        // Callbacks are taken even for a cancelled future, so they leave the waiting set without
        // being notified.
        Collection<LoadCallback> callbacks = task.loader.takeCallbacks(key, null);
        // 错误上报
        if (result != null) {
            // Called with whatever error the result carries, which may be null.
            task.loader.reportError(result.getError());
        }
        if (!ImageCache.isHolderValid(holder)) {
            if (!future.isCancelled()) {
                task.loader.notifyFailures(key, callbacks, result != null ? result.getError() : null);
            }
        } else {
            // The holder is cached, then releaseHolder is called, and only then are the callbacks
            // notified.
            task.loader.holderCache.put(key, holder);
            task.loader.releaseHolder(holder);
            if (!future.isCancelled()) {
                task.loader.notifySuccesses(key, callbacks, ImageCache.createResult(
                        key, holder));
            }
        }
    }
}
