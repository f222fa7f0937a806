/*
 * Called by the manager after a successful login or auth, and after logout.
 */
package com.tencent.component.account.login;

import com.tencent.component.account.Account;

public interface LoginMonitor {

    void onLogin(LoginBasic.LoginArgs args, Account account);

    void onLogout(LoginBasic.LogoutArgs args);
}
