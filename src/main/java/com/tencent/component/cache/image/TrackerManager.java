/*
 * Tracks decoded bitmaps so they can be recycled once unreachable, but only on SDK GINGERBREAD_MR1
 * or older. Each trackable BitmapEntry gets a BitmapTracker registered on garbageQueue and kept in
 * trackers. A TrackerThread, started on the first tracked holder, takes trackers from the queue
 * and releases them. Tracked byte sizes add up until a budget is met, which triggers garbage
 * collection. One manager is obtained per call to getInstance through a TrackerManagerFactory
 * singleton.
 */
package com.tencent.component.cache.image;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.tencent.component.cache.image.entry.BitmapEntry;
import com.tencent.component.cache.image.entry.BitmapHolder;
import com.tencent.component.utils.Singleton;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 跟踪bitmap并负责回收
 */
final class TrackerManager {
    private static final Singleton instances = new TrackerManagerFactory();
    /**
     * Synchronized because track adds from callers while TrackerThread removes from its own
     * thread.
     */
    final List trackers;
    final ReferenceQueue garbageQueue;
    /**
     * Read by the TrackerThread loop; once set, addTracker refuses new trackers.
     */
    volatile boolean exited;
    private Thread trackerThread;
    private final int memoryBudget;
    private int trackedBytes;

    TrackerManager(Context context) {
        this.trackers = Collections.synchronizedList(new ArrayList());
        this.garbageQueue = new ReferenceQueue();
        this.exited = false;
        this.trackedBytes = 0;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int androidVersion = Build.VERSION.SDK_INT;
        // Falls back to a 16 MB memory class when the API is missing or reports a non-positive
        // value.
        int memClass = androidVersion >= Build.VERSION_CODES.ECLAIR ? am.getMemoryClass() : 16;
        if (memClass <= 0) {
            memClass = 16;
        }

        // One eighth of the memory class in bytes, capped at 6 MB. A class of 32 gives 32 *
        // 1048576 * 0.125 = 4194304 bytes. A class of 64 gives 8388608, which is capped to
        // 6291456.
        this.memoryBudget = min((int) ((float) (memClass * 1048576) * 0.125F), 6291456);
    }

    public void track(BitmapHolder result) {
        // On newer SDKs nothing is tracked and no thread is started.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            this.addTracker(result);
        }
    }

    private synchronized void addTracker(BitmapHolder result) {
        if (result != null && result.isTrackable()) {
            if (this.exited) {
                throw new IllegalStateException("No new trackers can be added once exitWhenFinished() is called");
            }

            if (this.trackerThread == null) {
                this.trackerThread = new TrackerThread(this);
                this.trackerThread.start();
            }

            // Bytes are counted for every trackable holder, even one that is not a BitmapEntry and
            // so gets no tracker.
            this.accountBytes(result);
            ResourceTracker t = null;
            if (result instanceof BitmapEntry) {
                t = new BitmapTracker((BitmapEntry) result, this.garbageQueue);
            }
            if (t != null)
                this.trackers.add(t);

        }
    }

    private synchronized void accountBytes(BitmapHolder result) {
        this.trackedBytes += result.getByteSize();
        // On reaching the budget the counter restarts at zero and garbage collection is requested
        // twice, letting unreachable bitmaps' trackers be enqueued.
        if (this.trackedBytes >= this.memoryBudget) {
            this.trackedBytes = 0;
            System.gc();
            System.gc();
        }

    }

    private static int min(int a, int b) {
        return a < b ? a : b;
    }

    public static TrackerManager getInstance(Context context) {
        return (TrackerManager) instances.get(context);
    }
}
