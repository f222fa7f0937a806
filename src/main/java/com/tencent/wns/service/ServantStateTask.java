/*
 * Job that passes its fixed state byte to the servant's heartbeat method when run.
 */
package com.tencent.wns.service;

/**
 * 心跳状态任务
 * 
 */
class ServantStateTask implements Runnable {
	final AbstractBizServant servant;
	final byte state;

	ServantStateTask(AbstractBizServant servant, byte state) {
		this.servant = servant;
		this.state = state;
	}

	@Override
	public void run() {
		servant.heartbeat(state);
	}
}
