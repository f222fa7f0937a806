/*
 * Runnable that waits sleepMs, logs restoreDelay, then broadcasts the push-type intent so the
 * client is woken; an interrupt just ends the wait early.
 */
package com.tencent.wns.service;

import com.tencent.wns.log.WnsLog;

/**
 * 唤醒已死的进程
 * 
 */
final class ClientRestorer implements Runnable {
	final long restoreDelay;
	final long sleepMs;

	ClientRestorer(long restoreDelay, long sleepMs) {
		this.restoreDelay = restoreDelay;
		this.sleepMs = sleepMs;
	}

	@Override
	public void run() {
		WnsLog.error("WnsBinder", "Client will be Restored in " + restoreDelay + " ms");
		try {
			Thread.sleep(sleepMs);
		} catch (InterruptedException e) {
		}

		PushSender.broadcastPushType();
	}
}
