/*
 * Callback for login events: a successful login with its arguments and group account, a logout, or
 * an error code.
 */
package com.tencent.albummanage.business.backup;

import com.tencent.albummanage.business.account.GroupAccount;
import com.tencent.component.account.login.LoginBasic.LoginArgs;

public interface ILoginObserver {
	void OnLogin(LoginArgs loginArgs, GroupAccount groupAccount);

	void OnLogout();

	void OnError(int code);
}
