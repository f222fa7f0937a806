/*
 * Login observer registered by the settings fragment. On login it schedules a full redraw of the
 * fragment on the UI thread; its logout and error callbacks have no body.
 */
package com.tencent.albummanage.module.setting;

import android.app.Activity;
import android.content.Context;

import com.tencent.albummanage.business.account.GroupAccount;
import com.tencent.albummanage.business.backup.ILoginObserver;
import com.tencent.component.account.login.LoginBasic;

class SettingLoginObserver implements ILoginObserver {
    final SettingMainFragment fragment;

    SettingLoginObserver(SettingMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnLogin(LoginBasic.LoginArgs args, GroupAccount ga) {
        Context context = (Context) this.fragment.contextRef.get();
        // The redraw touches views, so it goes through runOnUiThread. It is skipped when the weak
        // context is gone or is not an Activity.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new SettingLoginRefreshTask(this));
        }
    }

    @Override
    public void OnLogout() {
    }

    @Override
    public void OnError(int err) {
    }
}
