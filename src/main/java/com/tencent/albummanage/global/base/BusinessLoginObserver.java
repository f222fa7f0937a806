/*
 * Login observer for the application: errors and logouts are only logged, while a successful login
 * calls UploadManager.continueAll to resume uploads. That resume happens only when WifiUtil
 * reports a network and the application reports enough power.
 */
package com.tencent.albummanage.global.base;

import com.tencent.albummanage.business.account.GroupAccount;
import com.tencent.albummanage.business.backup.ILoginObserver;
import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.WifiUtil;
import com.tencent.component.account.login.LoginBasic;

class BusinessLoginObserver implements ILoginObserver {
    final BusinessBaseApplication app;

    BusinessLoginObserver(BusinessBaseApplication baseApplication) {
        super();
        app = baseApplication;
    }

    public void OnError(int resultCode) {
        Logger.i("BusinessBaseApplication", "OnError, resultCode -> " + resultCode);
    }

    public void OnLogin(LoginBasic.LoginArgs loginArgs, GroupAccount groupAccount) {
        Logger.v("BusinessBaseApplication", "OnLogin:");
        // If either check fails, the method returns without resuming, and nothing here retries
        // later.
        if (!WifiUtil.isNetworkAvailable() || !app.isPowerEnough()) {
        	/*
        	 * 没有网络和电量不满不连续上传任务
        	 */
            return;
        }
        UploadManager.getInstance().continueAll();
    }

    public void OnLogout() {
        Logger.i("BusinessBaseApplication", "OnLogout");
    }
}
