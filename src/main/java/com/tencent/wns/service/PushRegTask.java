/*
 * Push registration job: checks B2 login, marks the servant's registration as Doing with this flag
 * as its argument, then asks the session manager to register push.
 */
package com.tencent.wns.service;

import com.tencent.wns.session.SessionManager;

/**
 * 注册推送任务
 * 
 */
class PushRegTask implements Runnable {
	final AbstractBizServant servant;
	final short flag;

	PushRegTask(AbstractBizServant servant, short flag) {
		this.servant = servant;
		this.flag = flag;
	}

	@Override
	public void run() {
		servant.ensureB2Login();

		servant.pushRegState = AbstractBizServant.PushRegState.Doing;
		servant.pushRegArg = flag;
		SessionManager.getInstance().registerPush(servant.getUin(), servant.hasPushFlag(), servant.getPushArgs(), flag);
	}
}
