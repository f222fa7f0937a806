/*
 * Job that checks B2 login first, then asks the session manager to refresh the session for the
 * servant's uin.
 */
package com.tencent.wns.service;

import com.tencent.wns.session.SessionManager;

/**
 * 执行任务
 * 
 */
class ServantRunTask implements Runnable {
	final AbstractBizServant servant;

	ServantRunTask(AbstractBizServant servant) {
		this.servant = servant;
	}

	@Override
	public void run() {
		servant.ensureB2Login();
		SessionManager.getInstance().refreshSession(servant.getUin());
	}
}
