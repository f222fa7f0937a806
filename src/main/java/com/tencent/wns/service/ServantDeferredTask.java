/*
 * Deferred job whose only work is calling forceRegPush(false) on its servant.
 */
package com.tencent.wns.service;

class ServantDeferredTask implements Runnable {
	final AbstractBizServant servant;

	ServantDeferredTask(AbstractBizServant servant) {
		this.servant = servant;
	}

	@Override
	public void run() {
		servant.forceRegPush(false);
	}
}
