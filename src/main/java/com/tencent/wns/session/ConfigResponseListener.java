/*
 * Receives the outcome of one heartbeat request sent with a flags byte: every result and every
 * error first reports its code and the request's session number to SessionManager.onHeartBeatBack.
 * A 548 result carrying data then applies its cookies, scene flag and config through
 * ConfigManager, while a 0 result or any error is passed on to the manager's callback with the
 * saved flags, when a callback is set.
 */
package com.tencent.wns.session;

import com.tencent.wns.jce.QMF_PROTOCAL.mobile_get_config_rsp;

import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.data.protocol.HeartBeatRequest;
import com.tencent.wns.data.protocol.RequestCallback;

class ConfigResponseListener implements RequestCallback
{
	final SessionManager sessionManager;
	final HeartBeatRequest request;
	final byte flags;

	ConfigResponseListener(final SessionManager sessionManager, final HeartBeatRequest request, final byte flags)
	{
		this.sessionManager = sessionManager;
		this.request = request;
		this.flags = flags;
	}

	@Override
	public void onResult(final long id, final int cmdId, final Object rsp, final boolean isCache)
	{
		sessionManager.onHeartBeatBack(cmdId, request.getSessionNo());

		// Codes other than 548 and 0 stop after onHeartBeatBack, and no callback fires for them.
		if (cmdId == 548)
		{
			// 生效配置
			if (rsp != null)
			{
				final mobile_get_config_rsp resp = (mobile_get_config_rsp) rsp;
				ConfigManager.getInstance().updateConfig(resp.cookies, resp.scene_flag, resp.getConfig());
			}
		}
		else if (cmdId == 0)
		{
			if (sessionManager.callback != null)
			{
				sessionManager.callback.onHeartBeatResult(id, 0, null, flags);
			}
		}
	}

	@Override
	public void onError(final long id, final int errorCode, final String errorMessage)
	{
		sessionManager.onHeartBeatBack(errorCode, request.getSessionNo());
		if (sessionManager.callback != null)
		{
			sessionManager.callback.onHeartBeatResult(
					id, 
					errorCode, 
					(errorMessage != null) ? errorMessage.getBytes() : null,
					flags);
		}
	}

	@Override
	public void onPush(long id, boolean isCache, byte[] push)
	{
	}
}
