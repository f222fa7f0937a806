/*
 * Delivers a finished login on the target handler: on success the monitor hears of it first, then
 * the caller's callback, if any, gets the code and bundle.
 */
package com.tencent.component.account.login;

import android.os.Bundle;

import com.tencent.component.account.Account;

class LoginFinishedRunnable implements Runnable {

    final LoginCallbackWrapper wrapper;
    final boolean              succeeded;
    final Bundle               bundle;
    final int                  resultCode;

    LoginFinishedRunnable(LoginCallbackWrapper wrapper, boolean succeeded, Bundle bundle, int resultCode) {
        this.wrapper = wrapper;
        this.succeeded = succeeded;
        this.bundle = bundle;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        if (succeeded) {
            // Unlike the auth path, the login arguments come from the wrapper and only the account
            // is read from the bundle.
            wrapper.manager.notifyLoginMonitor(wrapper.args, (Account) bundle.getParcelable("account"));
        }
        if (null != wrapper.callback) {
            wrapper.callback.onLoginFinished(resultCode, bundle);
        }
    }
}
