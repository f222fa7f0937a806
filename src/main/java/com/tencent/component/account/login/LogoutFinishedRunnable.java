/*
 * Runs on the target handler: it always tells the monitor of the logout, then calls the caller's
 * callback if one was given.
 */
package com.tencent.component.account.login;

class LogoutFinishedRunnable implements Runnable {

    final LogoutCallbackWrapper wrapper;

    LogoutFinishedRunnable(LogoutCallbackWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        wrapper.manager.notifyLogoutMonitor(wrapper.args);

        if (null != wrapper.callback) {
            wrapper.callback.onLogoutFinished();
        }
    }
}
