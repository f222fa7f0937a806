/*
 * Relays the WeChat authorization-finished broadcast to LoginActivity. When the success flag is
 * true, the EXTRA_AUTH_ID extra holds the authorization code passed to onWeChatAuthSucceed.
 * Otherwise the error code (default 0) and the message go to onOAuthFailed, and a missing flag
 * counts as failure.
 */
package com.tencent.albummanage.module.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.albummanage.business.GlobalEventConstants.OAuth;

class WeChatAuthReceiver extends BroadcastReceiver
{
    final LoginActivity loginActivity;

    WeChatAuthReceiver(LoginActivity loginactivity)
    {
        this.loginActivity = loginactivity;
    }
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getBooleanExtra(OAuth.EXTRA_AUTH_SUCCEED, false))
        {
            String code = intent.getStringExtra(OAuth.EXTRA_AUTH_ID);
            this.loginActivity.onWeChatAuthSucceed(code);
        }
        else
        {
            int errorCode = intent.getIntExtra(OAuth.EXTRA_AUTH_ERROR_CODE, 0);
            String errorMsg = intent.getStringExtra(OAuth.EXTRA_AUTH_ERROR_MSG);
            this.loginActivity.onOAuthFailed(errorCode, errorMsg);
        }
    }
}
