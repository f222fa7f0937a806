/*
 * Heartbeat job for one servant: unless the servant is stopped, it checks B2 login, sends a
 * heartbeat in the given mode, then releases and clears the servant's wake lock.
 */
package com.tencent.wns.service;

import com.tencent.wns.log.WnsLog;
import com.tencent.wns.session.SessionManager;

/**
 * 心跳任务
 * 
 */
public class HeartbeatTask implements Runnable {
	final AbstractBizServant servant;
	/**
	 * The default 3 is replaced by the constructor argument.
	 */
	byte heartbeatMode = 3;

	public HeartbeatTask(AbstractBizServant servant, byte heartbeatMode) {
		this.servant = servant;
		this.heartbeatMode = heartbeatMode;
	}

	@Override
	public void run() {
		if (!servant.stopped) {

			servant.ensureB2Login();
			SessionManager.getInstance().sendHeartbeat(servant.getUin(), heartbeatMode);
			try {
				if (servant.wakeLock != null) {
					WnsLog.warn(servant.tag, "post heartbeat runnable  Wakelock RELEASED :)");
					servant.wakeLock.release();
					servant.wakeLock = null;
				}
			} catch (Exception e) {
				WnsLog.info(servant.tag, "post heartbeat runnable  releaseWakeLock exception", e);
				// Cleared even when release throws, so the next run does not retry the same lock.
				servant.wakeLock = null;
			}
		}
	}
}
