/*
 * Wraps the caller's login callback and keeps the original login arguments for the monitor. On
 * completion it updates the manager's status on the agent's thread, then posts the result to the
 * chosen handler.
 */
package com.tencent.component.account.login;

import android.os.Bundle;
import android.os.Handler;

class LoginCallbackWrapper implements LoginCallback {

    final LoginManager      manager;
    final Handler           handler;
    final LoginBasic.LoginArgs args;
    final LoginCallback     callback;

    LoginCallbackWrapper(LoginManager manager, Handler handler, LoginBasic.LoginArgs args, LoginCallback callback) {
        this.manager = manager;
        this.handler = handler;
        this.args = args;
        this.callback = callback;
    }

    @Override
    public void onLoginFinished(int resultCode, Bundle data) {
        // Only code 0 is success; anything else returns the status to NOT_LOGIN.
        boolean allow = (0 == resultCode);
        manager.updateLoginStatus(allow ? LoginManager.LoginStatus.LOGIN_SUCCEED : LoginManager.LoginStatus.NOT_LOGIN);
        manager.postToHandler(handler, new LoginFinishedRunnable(this, allow, data, resultCode));
    }
}
