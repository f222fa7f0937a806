/*
 * A daemon thread at the lowest priority. It blocks on the manager's garbage queue and, for each
 * dequeued tracker, clears it, releases its resource and drops it from the list. It loops until
 * the manager has exited and no trackers remain.
 */
package com.tencent.component.cache.image;

import android.os.Process;

import com.tencent.component.utils.LogUtil;

class TrackerThread extends Thread {
    final TrackerManager owner;

    TrackerThread(TrackerManager manager) {
        super("ImageTracker");
        this.owner = manager;
        setDaemon(true);
    }

    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

        while (!owner.exited || !owner.trackers.isEmpty()) {
            ResourceTracker tracker = null;
            try {
                // Blocks until a reference is enqueued; every reference on this queue belongs to a
                // ResourceTracker.
                tracker = (ResourceTracker) this.owner.garbageQueue.remove();
            } catch (Throwable t) {
                LogUtil.d("ImageTracker", "fail to poll tracker", t);
                // An interrupt or other failure is logged and the loop waits again.
                continue;
            }

            if (tracker != null) {
                tracker.clear();
                tracker.release();
                this.owner.trackers.remove(tracker);
            }
        }
    }
}
