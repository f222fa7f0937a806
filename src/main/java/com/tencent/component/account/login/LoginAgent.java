/*
 * Does the real auth, login, logout and account queries that LoginManager gates and delegates to.
 */
package com.tencent.component.account.login;

public interface LoginAgent extends LoginBasic {
    void auth(AuthArgs authArgs, AuthCallback authCallback);

    void login(LoginArgs loginArgs, LoginCallback loginCallback);

    void logout(LogoutArgs logoutArgs, LogoutCallback logoutCallback);

    Object get(AccountQuery accountQuery);
}
