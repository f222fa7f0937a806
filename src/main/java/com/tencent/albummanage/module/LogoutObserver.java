/*
 * Login observer that acts only on logout. On logout it removes the Cloud tab fragment from
 * MainActivity's fragment manager and drops it from the activity's fragment cache. The login and
 * error callbacks do nothing.
 */
package com.tencent.albummanage.module;

import android.app.Fragment;
import android.app.FragmentTransaction;

import com.tencent.albummanage.business.account.GroupAccount;
import com.tencent.albummanage.business.backup.ILoginObserver;
import com.tencent.albummanage.util.Logger;
import com.tencent.component.account.login.LoginBasic;

class LogoutObserver implements ILoginObserver {
    final MainActivity activity;

    LogoutObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnLogin(LoginBasic.LoginArgs args, GroupAccount account) {
    }

    @Override
    public void OnLogout() {
        // 注销需要清空可能会登录的东西
        Logger.debug("MainActivity", "on logout");
        Fragment cloudFragment = (Fragment) activity.fragmentCache.get(MainActivity.MainTab.Cloud);
        // Nothing happens when the activity is finishing, no Cloud fragment is cached, or there is
        // no fragment manager.
        if (!(activity.isFinishing() || cloudFragment == null || activity.fragmentManager == null)) {
            FragmentTransaction trans = activity.fragmentManager
                    .beginTransaction();
            if (trans != null) {
                trans.remove(cloudFragment);
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state, where a plain commit would throw.
                trans.commitAllowingStateLoss();
                // The cache entry is dropped only after the commit, so it stays cached if
                // beginTransaction returned null.
                activity.fragmentCache.remove(MainActivity.MainTab.Cloud);
            }

        }
    }

    @Override
    public void OnError(int code) {

    }

}
