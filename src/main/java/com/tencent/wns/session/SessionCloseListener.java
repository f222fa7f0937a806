package com.tencent.wns.session;

import com.tencent.wns.data.protocol.RequestCallback;

/**
 * Whether the close request succeeds or fails, every existing session is forced to time out, the
 * account's ticket is forgotten and the sessions close. The response itself is ignored, and empty
 * slots are skipped.
 */
class SessionCloseListener implements RequestCallback
{
	final SessionManager sessionManager;
	final long uin;

	SessionCloseListener(final SessionManager sessionManager, final long uin)
	{
		this.sessionManager = sessionManager;
		this.uin = uin;
	}

	@Override
	public void onResult(final long id, final int cmdId, final Object rsp, final boolean isCache)
	{
		closeSessions();
	}

	@Override
	public void onError(final long id, final int errorCode, final String errorMessage)
	{
		closeSessions();
	}

	private void closeSessions()
	{
		if (sessionManager.tempSession != null) sessionManager.tempSession.forceTimeout();
		if (sessionManager.masterSession != null) sessionManager.masterSession.forceTimeout();
		if (sessionManager.slaverSession != null) sessionManager.slaverSession.forceTimeout();
		sessionManager.forget(uin);
		sessionManager.disconnect(true);
	}

	@Override
	public void onPush(final long id, final boolean isCache, final byte[] push)
	{
	}
}
