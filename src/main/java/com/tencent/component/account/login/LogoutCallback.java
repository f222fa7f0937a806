package com.tencent.component.account.login;

/**
 * Logout carries no result: it is called once the logout is done.
 */
public interface LogoutCallback {
    void onLogoutFinished();
}
