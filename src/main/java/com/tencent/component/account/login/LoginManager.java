/*
 * Gates auth, login and logout requests through a small status machine and forwards the allowed
 * ones to a LoginAgent. Each request first claims a pending status; if that transition is refused,
 * the agent is not called and false is returned. The agent reports back through a wrapper, which
 * sets the final status on the reporting thread. The wrapper then posts a runnable that notifies
 * the monitor and the caller, on the caller's handler or else the main thread.
 */
package com.tencent.component.account.login;

import android.os.Handler;
import android.os.Looper;

import com.tencent.component.account.Account;
import com.tencent.component.utils.LogUtil;

public class LoginManager implements LoginBasic {
    private final LoginAgent mLoginAgent;
    private final Handler mMainHandler;

    /**
     * Volatile so getLoginStatus reads it without locking; it is written only inside
     * updateLoginStatus while holding this object's lock.
     */
    private volatile LoginStatus mLoginStatus = LoginStatus.NOT_LOGIN;

    private LoginMonitor mLoginMonitor;

    public static enum LoginStatus {
        NOT_LOGIN,
        LOGIN_PENDING,
        LOGIN_SUCCEED,
        LOGOUT_PENDING
    }

    public LoginManager(LoginAgent loginAgent) {
        mLoginAgent = loginAgent;
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns false without calling the agent unless the status is NOT_LOGIN; for example, a
     * second auth or login while the first is LOGIN_PENDING is refused. A null handler sends
     * results to the main thread.
     */
    public boolean auth(AuthArgs authArgs, AuthCallback authCallback, Handler handler) {
        boolean status = updateLoginStatus(LoginStatus.LOGIN_PENDING);
        if (status) {
            AuthCallback authCallbackWrapper = new AuthCallbackWrapper(this, handler, authCallback);
            mLoginAgent.auth(authArgs, authCallbackWrapper);
        }
        return status;
    }

    public boolean login(LoginArgs loginArgs, LoginCallback loginCallback, Handler handler) {
        boolean status = updateLoginStatus(LoginStatus.LOGIN_PENDING);
        if (status) {
            LoginCallback loginCallbackWrapper = new LoginCallbackWrapper(this, handler, loginArgs, loginCallback);
            mLoginAgent.login(loginArgs, loginCallbackWrapper);
        }
        return status;
    }

    /**
     * Allowed from NOT_LOGIN or LOGIN_SUCCEED; refused while a login or another logout is pending.
     */
    public boolean logout(LogoutArgs logoutArgs, LogoutCallback logoutCallback, Handler handler) {
        boolean status = updateLoginStatus(LoginStatus.LOGOUT_PENDING);
        if (status) {
            LogoutCallback logoutCallbackWrapper = new LogoutCallbackWrapper(this, handler, logoutArgs, logoutCallback);
            mLoginAgent.logout(logoutArgs, logoutCallbackWrapper);
        }
        return status;
    }

    public Object get(AccountQuery accountQuery) {
        return mLoginAgent.get(accountQuery);
    }

    public LoginStatus getLoginStatus() {
        return mLoginStatus;
    }

    public void setLoginMonitor(LoginMonitor loginMonitor) {
        mLoginMonitor = loginMonitor;
    }

    // Applies the new status only if the transition from the current status is allowed.
    protected boolean updateLoginStatus(LoginStatus loginStatus) {
        LogUtil.d("LoginManager", "updateLoginStatus " + loginStatus + " " + mLoginStatus);
        boolean allow = false;
        synchronized (this) {
            // NOT_LOGIN is accepted from any status, and LOGIN_SUCCEED only from NOT_LOGIN or
            // LOGIN_PENDING. For example, from LOGOUT_PENDING a LOGIN_PENDING request yields false
            // and the status stays unchanged.
            switch (loginStatus) {
                case NOT_LOGIN:
                    allow = true;
                    break;
                case LOGIN_PENDING:
                    allow = (mLoginStatus == LoginStatus.NOT_LOGIN);
                    break;
                case LOGIN_SUCCEED:
                    if (mLoginStatus == LoginStatus.NOT_LOGIN || mLoginStatus == LoginStatus.LOGIN_PENDING) {
                        allow = true;
                    }
                    break;
                case LOGOUT_PENDING:
                    if (mLoginStatus == LoginStatus.NOT_LOGIN || mLoginStatus == LoginStatus.LOGIN_SUCCEED) {
                        allow = true;
                    }
                    break;
            }
            if (allow) {
                mLoginStatus = loginStatus;
            }
        }
        return allow;
    }

    final void notifyLoginMonitor(LoginArgs loginArgs, Account account) {
        // Read once into a local so the null check and the call use the same monitor even if
        // setLoginMonitor runs meanwhile.
        LoginMonitor loginMonitor = mLoginMonitor;
        if (loginMonitor != null) {
            loginMonitor.onLogin(loginArgs, account);
        }
    }

    final void notifyLogoutMonitor(LogoutArgs logoutArgs) {
        LoginMonitor loginMonitor = mLoginMonitor;
        if (loginMonitor != null) {
            loginMonitor.onLogout(logoutArgs);
        }
    }

    final void postToHandler(Handler handler, Runnable runnable) {
        Handler targetHandler = (handler == null ? mMainHandler : handler);
        targetHandler.post(runnable);
    }
}
