/*
 * Handles the settings login button. It sends the login-tap analytics report under the
 * local-settings category, then starts login from the fragment's activity with argument 0.
 */
package com.tencent.albummanage.module.setting;

import android.view.View;

import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;

class LoginClickListener implements View.OnClickListener {
    final SettingMainFragment fragment;

    LoginClickListener(SettingMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CompassReport.report(ReportConfig.RESERVES_LOCAL_SETTING, ReportConfig.SUBACTION_LOCAL, ReportConfig.RESERVES_LOCAL_SETTING_LOGIN);
        AlbumLoginManager.getInstance().login(this.fragment.getActivity(), 0);
    }
}
