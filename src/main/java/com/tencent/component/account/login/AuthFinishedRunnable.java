/*
 * Runs on the target handler after an auth finishes: on success the manager's monitor is told of
 * the login first, then the caller's callback gets the code and bundle.
 */
package com.tencent.component.account.login;

import android.os.Bundle;

import com.tencent.component.account.Account;

class AuthFinishedRunnable implements Runnable {

    final AuthCallbackWrapper wrapper;
    final boolean             succeeded;
    final Bundle              bundle;
    final int                 resultCode;

    AuthFinishedRunnable(AuthCallbackWrapper wrapper, boolean succeeded, Bundle bundle, int resultCode) {
        this.wrapper = wrapper;
        this.succeeded = succeeded;
        this.bundle = bundle;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        if (succeeded) {
            // On success both parcelables come from the bundle, so the agent must put the login
            // arguments under "login_args" and the account under "account".
            wrapper.loginManager.notifyLoginMonitor((LoginBasic.LoginArgs) bundle.getParcelable("login_args"),
                                                    (Account) bundle.getParcelable("account"));
        }
        // The caller's callback may be null; the status and monitor updates happen anyway.
        if (null != wrapper.callback) {
            wrapper.callback.onAuthFinished(resultCode, bundle);
        }
    }
}
