/*
 * Performs the delayed setup of the main process: it fetches the Wi-Fi service, starts reporting
 * and crash reporting, registers the screen, storage and backup receivers, attaches the network
 * and battery listeners, binds the networking service and restores download tasks. onCreate posts
 * it on a Handler five seconds after start, so it runs after initAccountAndCallbacks. Its results
 * are written into fields of the shared application object. envInitialized is set only at the end
 * of both branches, so a true value means every receiver below was registered.
 */
package com.tencent.albummanage.global.base;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.cloud.SpeedManager;
import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.util.BatteryLevelManager;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.WifiUtil;
import com.tencent.albummanage.util.network.NetworkManager;
import com.tencent.component.report.ReportManager;
import com.tencent.wnshelper.CrashReportHelper;

final class AppInitializer
        implements Runnable {

    @Override
    public void run() {
        // wifiManager stays null until this runs, so getWifiManager returns null during the first
        // five seconds after start.
        application.wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);

        Logger.info("BusinessBaseApplication", (new StringBuilder()).append("application init for version -> ").append(application.getResources().getString(R.string.build)).toString());

        // activate report manager
        ReportManager.init();

        registerScreenReceiver();
        registerMediaReceiver();
        registerBackupReceiver();

        CrashReportHelper.init(application, true);

        // NetworkManager is set up before initNetworkChangedListener adds mNetStatusListener to it
        // on the next line.
        NetworkManager.init(BusinessBaseApplication.getAppContext());
        application.initNetworkChangedListener();

        // The second argument passes the user's auto-stop-in-low-power setting. batteryListener is
        // attached right after, so it receives later level changes.
        BatteryLevelManager.register(BusinessBaseApplication.getAppContext(), AppSettings.getInstance().isAutoStopInLowpower());
        BatteryLevelManager.addListener(application.batteryListener);
        SpeedManager.init();
        application.bindNetworkingService();
        // Download tasks are reloaded from the database before the branch below. They are resumed
        // only when a network is available and the battery is okay; otherwise they stay as they
        // were restored.
        DownloadManager.getInstance().resetTaskFromDb();
        if (!WifiUtil.isNetworkAvailable() || !application.isPowerEnough()) {
            application.envInitialized = true;
            return;
        } else {
            DownloadManager.getInstance().continueAllTasks();
            application.envInitialized = true;
            return;
        }
    }

    private void registerScreenReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        // This receiver is registered on the static appContext. onTerminate unregisters it from
        // that same context.
        BusinessBaseApplication.appContext.registerReceiver(application.screenReceiver, intentFilter);
    }

    private void registerMediaReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        // MEDIA_MOUNTED and MEDIA_UNMOUNTED intents carry a file: URI, so without this data scheme
        // the filter would match none of them.
        intentFilter.addDataScheme("file");
        application.registerReceiver(application.mediaReceiver, intentFilter);
    }

    private void registerBackupReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast.upload.networkhide");
        intentFilter.addAction("broadcast.upload.networkfail");
        intentFilter.addAction("broadcast.upload.powerfail");
        // These actions are sent inside the process by sendBackupBroadcast through
        // LocalBroadcastManager, so the receiver must be registered with the local manager rather
        // than with a context.
        LocalBroadcastManager.getInstance(BusinessBaseApplication.getApplication()).registerReceiver(application.backupReceiver, intentFilter);
        Logger.debug("BusinessBaseApplication", "registerBackupIntent");
    }

    final BusinessBaseApplication application;


    AppInitializer(BusinessBaseApplication businessBaseApplication) {
        application = businessBaseApplication;
    }
}
