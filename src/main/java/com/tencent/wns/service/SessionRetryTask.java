/*
 * Sends one transfer request through the session manager, unless the servant is stopped, with a
 * SessionResultCallback that forwards replies to the stored remote callback.
 */
package com.tencent.wns.service;

import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ipc.TransferArgs;
import com.tencent.wns.jce.QMF_PROTOCAL.RetryInfo;
import com.tencent.wns.session.SessionManager;

/**
 * 发送透传请求
 * 
 */
class SessionRetryTask implements Runnable {
	final AbstractBizServant servant;
	final TransferArgs request;
	final IRemoteCallback callback;

	SessionRetryTask(AbstractBizServant servant, TransferArgs request, IRemoteCallback callback) {
		this.servant = servant;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (!servant.stopped) {
			// B2 login is checked only for servants that do not require auth.
			if (!servant.isAuthRequired()) {
				servant.ensureB2Login();
			}

			// The mask is 2 when auth is required and 1 otherwise; the retry flag and count are
			// narrowed to short.
			int mask = servant.isAuthRequired() ? 2 : 1;

			SessionManager.getInstance().transfer(request.getUin(), request.getCommand(), request.getBusiData(), request.isNeedCompress(),
					request.getTimeout(), mask, request.getPriority(),
					new RetryInfo((short) request.getRetryFlag(), (short) request.getRetryCount(), request.getRetryPkgId()),
					request.isOnlyLongConn(), new SessionResultCallback(this));
		}
	}
}
