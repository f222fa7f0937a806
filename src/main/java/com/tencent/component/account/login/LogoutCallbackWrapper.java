/*
 * Wraps the caller's logout callback. When the agent finishes, the status returns to NOT_LOGIN,
 * which is accepted from any status, and the monitor and caller are then notified on the chosen
 * handler.
 */
package com.tencent.component.account.login;

import android.os.Handler;

class LogoutCallbackWrapper implements LogoutCallback {

    final LoginManager       manager;
    final Handler            handler;
    final LoginBasic.LogoutArgs  args;
    final LogoutCallback     callback;

    LogoutCallbackWrapper(LoginManager manager, Handler handler, LoginBasic.LogoutArgs args, LogoutCallback callback) {
        this.manager = manager;
        this.handler = handler;
        this.args = args;
        this.callback = callback;
    }

    @Override
    public void onLogoutFinished() {
        manager.updateLoginStatus(LoginManager.LoginStatus.NOT_LOGIN);
        manager.postToHandler(handler, new LogoutFinishedRunnable(this));
    }
}
