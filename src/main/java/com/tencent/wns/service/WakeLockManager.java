/*
 * Holds one partial wake lock for the process and pairs each acquire with a delayed message on a
 * WorkerThread handler that releases the lock on timeout. acquire returns a sequence number, which
 * is used as that message's what value. Calling release with that number cancels the pending
 * timeout and releases at once. Whichever path runs first wins, because release first checks that
 * the message is still queued.
 */
package com.tencent.wns.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import com.tencent.base.os.WorkerThread;
import com.tencent.wns.log.WnsLog;

import java.util.concurrent.atomic.AtomicInteger;

public class WakeLockManager implements Handler.Callback {

    private static WakeLockManager INSTANCE = new WakeLockManager();

    private WorkerThread handler;

    /**
     * Created lazily on the first acquire with a non-null Context; volatile so the handler thread
     * reads the same instance.
     */
    private volatile PowerManager.WakeLock wakeLock;

    private AtomicInteger seqCounter = new AtomicInteger(0);

    private WakeLockManager() {
        if (handler == null) {
            handler = new WorkerThread("WakeLockManager", false, this);
        }
    }

    public static WakeLockManager getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Timeout messages carry positive sequence numbers as what; -1 is what acquire returns
        // when no lock exists, and it is never posted.
        if (msg.what != -1) {
            releaseWakeLock();
            WnsLog.info("WakeLockManager", "wakeLock seq=" + msg.what + " released");
            return true;
        }
        return false;
    }

    public int acquire(Context context, long timeout) {
        createWakeLock(context);
        int seq = -1;
        if (wakeLock != null) {
            wakeLock.acquire();
            // The counter starts at 0, so the first sequence is 1 and a successful acquire never
            // returns -1.
            seq = seqCounter.incrementAndGet();
            // the wake lock is released automatically once the timeout message arrives
            handler.getHandler().sendEmptyMessageDelayed(seq, timeout);
            WnsLog.info("WakeLockManager", "wakeLock seq=" + seq + " acquired");
        }
        return seq;
    }

    public void release(int seq) {
        // A seq of -1, or one whose timeout already fired, is ignored, so a second release or a
        // release after timeout does not release again.
        if (seq != -1 && handler.getHandler().hasMessages(seq)) {
            handler.getHandler().removeMessages(seq);
            releaseWakeLock();
            WnsLog.info("WakeLockManager", "wakeLock seq=" + seq + " released");
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            try {
                wakeLock.release();
            } catch (Exception e) {
                WnsLog.info("WakeLockManager", "wakeLock realRelease failed", e);
                wakeLock = null;
            }
        }
    }

    private synchronized void createWakeLock(Context context) {
        try {
            // The method is synchronized, so two threads acquiring at once create only one wake
            // lock.
            boolean canCreate = (context != null) && (wakeLock == null);
            if (canCreate) {
                wakeLock = ((PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE))
                        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WakeLockManager");
            }
        } catch (Exception e) {
            WnsLog.info("WakeLockManager", "instance exception", e);
            wakeLock = null;
        }
    }

}
