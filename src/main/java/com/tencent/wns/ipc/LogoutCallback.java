/*
 * Adapts CallbackHandler to logout: both a reply and a timeout end in onLogoutFinished. On timeout
 * it passes a fresh ResultArgs whose result code is errCode.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

/**
 * 注销的回调接口
 */
public abstract class LogoutCallback extends CallbackHandler
{
	@Override
	public boolean onRemoteCallback(IpcPayload req, Bundle response)
	{
		// req must be a UinAccountArgs, or the cast throws ClassCastException.
		onLogoutFinished((UinAccountArgs)req, new ResultArgs(response));
		return true;
	}
	
	public abstract void onLogoutFinished(UinAccountArgs args, ResultArgs result);
	
	@Override
	public void onTimeout(IpcPayload req, int errCode)
	{
		ResultArgs result = new ResultArgs();
		result.setResultCode(errCode);
		onLogoutFinished((UinAccountArgs)req, result);
	}
}
