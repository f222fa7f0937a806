/*
 * Responds to battery level callbacks by pausing or resuming cloud tasks, but only while a network
 * is available. On low battery, the main process pauses uploads that are running, marks the pause
 * as power-caused and broadcasts the power failure. On recovery, it resumes downloads and hides
 * the dialogs, then resumes uploads if a user is logged in, or waits for login if not.
 */
package com.tencent.albummanage.global.base;

import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.business.photo.GlobalConstants;
import com.tencent.albummanage.util.BatteryLevelListener;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.WifiUtil;

final class BatteryStateListener
        implements BatteryLevelListener {

    @Override
    public void onBatteryLevelLow() {
        Logger.debug("BusinessBaseApplication", "onBatteryLevelLow");
        if (WifiUtil.isNetworkAvailable()) {
            String process_name = application.getCurrentProcessName(application);
            // Only the main process acts, and only when uploads exist and are not already all
            // paused. This way a repeated low-level callback does not pause again or broadcast a
            // second time.
            if (application.mainProcessName.equals(process_name)
                    && UploadManager.getInstance().hasUploadTask() && !UploadManager.getInstance().isAllTaskPause()) {

                Logger.debug("BusinessBaseApplication", "onBatteryLevelLow pause backup task");
                UploadManager.getInstance().pauseAll();
                application.sendBackupBroadcast("broadcast.upload.powerfail");
                // The value 2 matches PowerFailReason, just as handleBackupNetworkChanged sets 1
                // for pauses caused by the network.
                GlobalConstants.PauseType = 2;
            }
        }
    }

    @Override
    public void onBatteryLevelOkay() {
        Logger.debug("BusinessBaseApplication", "onBatteryLevelOkay");
        if (WifiUtil.isNetworkAvailable()) {

            DownloadManager downloadManager = DownloadManager.getInstance();
            if (downloadManager != null && downloadManager.hasDownloadTasks()) {
                DownloadManager.getInstance().continueAllTasks();
                application.hideCloudTaskDialogs();
            }
            if (UploadManager.getInstance().hasUploadTask()) {

                long current_uin = AlbumLoginManager.getInstance().getCurrentUin();
                // A uin above 10000 is treated as a logged-in account. Otherwise continuing is
                // left to loginObserver, which is registered with the login manager.
                if (current_uin > 10000L) {
                    UploadManager.getInstance().continueAll();
                    Logger.debug("BusinessBaseApplication", "onBatteryLevelOkay continue " + current_uin);
                } else {
                    AlbumLoginManager.getInstance().addObserver(application.loginObserver);
                    Logger.debug("BusinessBaseApplication", "onBatteryLevelOkay login");
                }

                application.sendBackupBroadcast("broadcast.upload.networkhide");
            }
        }
    }

    final BusinessBaseApplication application;

    BatteryStateListener(BusinessBaseApplication businessBaseApplication) {
        application = businessBaseApplication;
    }
}
