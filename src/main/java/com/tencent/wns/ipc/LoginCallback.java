/*
 * Adapts CallbackHandler to login: both a reply and a timeout end in onLoginFinished. On timeout
 * it passes a fresh AccountResult whose result code is errCode.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

/**
 * 登录的回调接口
 */
public abstract class LoginCallback extends CallbackHandler
{
	@Override
	public boolean onRemoteCallback(IpcPayload req, Bundle response)
	{
		// req must be an AccountArgs, or the cast throws ClassCastException.
		onLoginFinished((AccountArgs)req, new AccountResult(response));
		return true;
	}
	
	public abstract void onLoginFinished(AccountArgs args, AccountResult result);
	
	@Override
	public void onTimeout(IpcPayload req, int errCode)
	{
		AccountResult result = new AccountResult();
		result.setResultCode(errCode);
		onLoginFinished((AccountArgs)req, result);
	}
}
