/*
 * Job whose only work is running the servant's B2 login check.
 */
package com.tencent.wns.service;

/**
 * 确保B2登录
 * 
 */
class ServantDoTask implements Runnable {
	final AbstractBizServant servant;

	ServantDoTask(AbstractBizServant servant) {
		this.servant = servant;
	}

	@Override
	public void run() {
		servant.ensureB2Login();
	}
}
