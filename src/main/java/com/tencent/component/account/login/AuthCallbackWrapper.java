/*
 * Sits between the agent and the caller's auth callback. When auth finishes, it records the new
 * status in the manager on the agent's thread, then posts delivery to the caller's handler.
 */
package com.tencent.component.account.login;

import android.os.Bundle;
import android.os.Handler;

class AuthCallbackWrapper implements AuthCallback {

    final LoginManager loginManager;
    final Handler      handler;
    final AuthCallback callback;

    AuthCallbackWrapper(LoginManager loginManager, Handler handler, AuthCallback callback) {
        this.loginManager = loginManager;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onAuthFinished(int resultCode, Bundle data) {
        // Only result code 0 counts as success; any other code moves the status back to NOT_LOGIN.
        boolean allow = (0 == resultCode);
        loginManager.updateLoginStatus(allow ? LoginManager.LoginStatus.LOGIN_SUCCEED : LoginManager.LoginStatus.NOT_LOGIN);
        loginManager.postToHandler(handler, new AuthFinishedRunnable(this, allow, data, resultCode));
    }
}
