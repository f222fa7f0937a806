/*
 * Keeps a single logged-in flag and drives auto-login from the stored active account. initialize
 * registers an observer so that logins reported by AlbumLoginManager pass through onLogin, then
 * tries a non-forced auto-login. performAutoLogin makes at most one attempt, since
 * sAutoLoginPerformed is never cleared. When the login manager accepts the request, it activates
 * the account at once, before the callback arrives. A failing callback clears sLogin through
 * resetLogin. onLogin and onLogout keep sLogin in step with the account manager. A different
 * account that was already logged in is logged out and removed before the new one becomes active.
 */
package com.tencent.albummanage.business.account.initialize;

import android.os.Bundle;

import com.tencent.albummanage.business.account.GroupAccount;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.backup.ILoginObserver;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.account.login.LoginCallback;
import com.tencent.component.utils.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoginInitializer {

    private static final String TAG = "LoginInitializer";

    /**
     * True while an account counts as logged in. It is set by onLogin and cleared by onLogout and
     * resetLogin.
     */
    private static final AtomicBoolean sLogin = new AtomicBoolean(false);

    private static final AtomicBoolean sAutoLoginPerformed = new AtomicBoolean(false);

    public static void initialize() {
        AlbumLoginManager.getInstance().addObserver(new ILoginObserver() {

            @Override
            public void OnLogin(LoginBasic.LoginArgs args, GroupAccount account) {
                LogUtil.i(TAG, "initialize already login");
                LoginInitializer.onLogin(args, account);
            }

            @Override
            public void OnError(int error) {
            }

            @Override
            public void OnLogout() {
            }
        });

        performAutoLogin(false);
    }

    public static boolean performAutoLogin(boolean forceAutoLogin) {
        boolean canAutoLogin = false;
        GroupAccount geoGroupAccount = (GroupAccount) AlbumLoginManager.getAccountManager().getActiveAccount();
        LogUtil.i(TAG, "performAutoLogin "
                + (geoGroupAccount == null ? "null" : geoGroupAccount.getId()));
        // The one-shot flag is checked last. Because of short-circuiting, a call with no active
        // account, or without the auto-login extra and not forced, does not use up the single
        // attempt.
        if (geoGroupAccount != null
                && (forceAutoLogin || geoGroupAccount.getExtras().getBoolean(GroupAccount.EXTRA_AUTO_LOGIN, false))
                && !sAutoLoginPerformed.getAndSet(true)) {
            LoginBasic.LoginArgs loginArgs = new LoginBasic.LoginArgs();
            loginArgs.id = geoGroupAccount.getId();
            loginArgs.type = geoGroupAccount.getType();
            // Error code 0 means success. Any other code clears sLogin so that a later onLogin is
            // not treated as a repeat of this one.
            boolean loginViaUniqLoginManager = AlbumLoginManager.getLoginManager().login(loginArgs, new LoginCallback() {
                @Override
                public void onLoginFinished(int errorCode, Bundle extra) {
                    switch (errorCode) {
                        case 0:
                            notifyAutoLoginFinished(true);
                            break;
                        default:
                            resetLogin();
                            notifyAutoLoginFinished(false);
                            break;
                    }
                }
            }, null);
            // True only means the request was accepted; whether login succeeded is reported to the
            // callback.
            canAutoLogin = loginViaUniqLoginManager;

            if (loginViaUniqLoginManager) {
                // This path runs only on a forced attempt for an account without the auto-login
                // extra. A new GroupAccount built from it gets the flag and a current timestamp,
                // which GroupAccount.update requires to be strictly newer than the stored one.
                if (!geoGroupAccount.getExtras().getBoolean(GroupAccount.EXTRA_AUTO_LOGIN, false)) {
                    geoGroupAccount = new GroupAccount(geoGroupAccount);
                    geoGroupAccount.getExtras().putBoolean(GroupAccount.EXTRA_AUTO_LOGIN, true);
                    geoGroupAccount.getExtras().putLong(GroupAccount.EXTRA_TIMESTAMP, System.currentTimeMillis());
                }
                onLogin(loginArgs, geoGroupAccount);
            }
        }

        return canAutoLogin;
    }

    /**
     * Example: if account A is active and A arrives again, the method returns with no change. If B
     * arrives instead, A is logged out with both extras false, which removes it. The flag is then
     * restored and B is added as the active account. A null active id while sLogin is set also
     * takes the logout path.
     */
    static void onLogin(LoginBasic.LoginArgs args, GroupAccount account) {
        boolean alreadyLogin = sLogin.getAndSet(true);
        if (alreadyLogin) {
            String accountId = AlbumLoginManager.getAccountManager().getActiveAccountId();
            if (accountId != null && accountId.equals(account.getId())) {
                LogUtil.i(TAG, "already login, account: " + account.getId());
                return;
            } else {
                LogUtil.i(TAG, "already login different account, current: " + accountId + ", coming: " + account.getId());
                LoginBasic.LogoutArgs logoutArgs = new LoginBasic.LogoutArgs();
                logoutArgs.id = accountId;
                logoutArgs.getExtras().putBoolean("auto_re_login", false);
                logoutArgs.getExtras().putBoolean("remember_token", false);
                onLogout(logoutArgs);
                // onLogout just cleared sLogin, so it is set again before B is added.
                sLogin.set(true);
            }
        }

        LogUtil.i(TAG, "on login, account: " + account.getId());
        AlbumLoginManager.getAccountManager().addActiveAccount(account);
    }

    /**
     * With silent_logout set, nothing happens, and sLogin is left unchanged. Otherwise
     * auto_re_login keeps the stored account. remember_token saves the account with auto-login
     * off. When the cached account is missing, it clears the active account instead. With neither
     * extra set, the account is deleted.
     */
    private static void onLogout(LoginBasic.LogoutArgs args) {
        if (!args.getExtras().getBoolean("silent_logout")) {
            boolean alreadyLogout = !sLogin.getAndSet(false);
            if (alreadyLogout) {
                LogUtil.i(TAG, "not login or already logout, coming account: " + args.id);
            } else {
                LogUtil.i(TAG, "on logout, account: " + args.id);

                String targetAccountId = args.id;
                Bundle extras = args.getExtras();
                boolean autoReLogin = extras.getBoolean("auto_re_login", false);
                boolean rememberToken = extras.getBoolean("remember_token", false);
                if (!autoReLogin) {
                    if (rememberToken) {
                        GroupAccount cacheAccount = (GroupAccount) AlbumLoginManager.getAccountManager().getAccount(targetAccountId);
                        if (cacheAccount != null) {
                            GroupAccount account = new GroupAccount(cacheAccount);
                            account.getExtras().putBoolean(GroupAccount.EXTRA_AUTO_LOGIN, false);
                            // The fresh timestamp lets this copy pass the strictly-newer check in
                            // GroupAccount.update.
                            account.getExtras().putLong(GroupAccount.EXTRA_TIMESTAMP, System.currentTimeMillis());
                            AlbumLoginManager.getAccountManager().updateAccount(account);
                        } else {
                            AlbumLoginManager.getAccountManager().activateAccount(null);
                        }
                    } else {
                        AlbumLoginManager.getAccountManager().removeAccount(targetAccountId);
                    }
                }
            }
        }

    }

    /**
     * Clears only the flag; stored and active accounts are left as they are.
     */
    static void resetLogin() {
        sLogin.set(false);
        LogUtil.i(TAG, "reset login");
    }

    /**
     * Only logs the outcome; nothing else is notified here.
     */
    static void notifyAutoLoginFinished(boolean succeed) {
        LogUtil.i(TAG, "notify auto login " + (succeed?"succeed":"failed"));
    }
}
