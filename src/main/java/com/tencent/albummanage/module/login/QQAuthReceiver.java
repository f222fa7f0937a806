/*
 * Relays the QQ authorization-finished broadcast to LoginActivity. A true success flag calls
 * onQQAuthSucceed with the id, the token and the expiry time. Otherwise it calls onOAuthFailed
 * with the error code and message. A missing success flag counts as failure, and a missing expiry
 * or error code becomes 0.
 */
package com.tencent.albummanage.module.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.albummanage.business.GlobalEventConstants.OAuth;

class QQAuthReceiver extends BroadcastReceiver
{
	final LoginActivity loginActivity;
	
	QQAuthReceiver(LoginActivity loginactivity)
	{
		this.loginActivity = loginactivity;
	}
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getBooleanExtra(OAuth.EXTRA_AUTH_SUCCEED, false))
		{
			String oauthId = intent.getStringExtra(OAuth.EXTRA_AUTH_ID);
			String oauthToken = intent.getStringExtra(OAuth.EXTRA_AUTH_TOKEN);
			long expireTime = intent.getLongExtra(OAuth.EXTRA_AUTH_EXPIRE_TIME, 0);
			this.loginActivity.onQQAuthSucceed(oauthId, oauthToken, expireTime);
		}
		else 
		{
			int errorCode = intent.getIntExtra(OAuth.EXTRA_AUTH_ERROR_CODE, 0);
			String errorMsg = intent.getStringExtra(OAuth.EXTRA_AUTH_ERROR_MSG);
			this.loginActivity.onOAuthFailed(errorCode, errorMsg);
		}
	}
}
