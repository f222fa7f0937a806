/*
 * Job that only logs, under the servant's tag, that a ticket refresh has finished; it changes no
 * state.
 */
package com.tencent.wns.service;

import com.tencent.wns.log.WnsLog;

/**
 * 票据刷新完成后的提示任务
 * 
 */
class RefreshLogTask implements Runnable {
	final AbstractBizServant servant;

	RefreshLogTask(AbstractBizServant servant) {
		this.servant = servant;
	}

	@Override
	public void run() {
		WnsLog.error(servant.tag, "VKey Protection : Refresh Ticket Finished, Let's work");
	}
}
