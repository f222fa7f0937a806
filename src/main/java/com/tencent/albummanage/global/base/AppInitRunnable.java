/*
 * Runs the app's startup sequence on the BusinessBaseApplication it holds, writing results back
 * into that application's fields. It sets the Wi-Fi manager, initializes reporting, and registers
 * screen, media-mount and upload-backup receivers. It then starts WNS and networking, wires
 * battery-level callbacks, binds the networking service and restores download tasks from the
 * database. The envInitialized flag is the last thing set.
 */
package com.tencent.albummanage.global.base;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.util.AlbumLog;
import com.tencent.albummanage.util.AppConfig;
import com.tencent.albummanage.util.BatteryUtil;
import com.tencent.albummanage.util.NetworkUtil;
import com.tencent.albummanage.util.network.NetworkManager;
import com.tencent.component.report.ReportInitializer;
import com.tencent.wnshelper.WnsInitializer;

class AppInitRunnable implements Runnable {
    final BusinessBaseApplication application;

    AppInitRunnable(BusinessBaseApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        this.application.wifiManager = (WifiManager)this.application.getSystemService(Context.WIFI_SERVICE);
        AlbumLog.info("BusinessBaseApplication", "application init for version -> " + this.application.getResources().getString(R.string.build));
        ReportInitializer.init();
        this.registerScreenReceiver();
        this.registerMediaReceiver();
        this.registerBackupReceiver();
        WnsInitializer.initialize(this.application, true);
        NetworkManager.init(BusinessBaseApplication.getAppContext());
        this.application.initNetworkChangedListener();
        BatteryUtil.init(BusinessBaseApplication.getAppContext(), AppConfig.getInstance().getBatteryThreshold());
        BatteryUtil.setBatteryLevelListener(this.application.batteryListener);
        this.application.bindNetworkingService();
        // Tasks are reloaded from the database before any resume call, so that continueAllTasks
        // has the persisted tasks to act on.
        DownloadManager.getInstance().resetTaskFromDb();
        // Downloads resume automatically only when Wi-Fi is connected and isPowerEnough reports
        // enough battery; otherwise the restored tasks are left as loaded.
        if(NetworkUtil.isWifiConnected() && this.application.isPowerEnough()) {
            DownloadManager.getInstance().continueAllTasks();
        }

        // This is set only after every earlier step has returned; if any of them throws, the flag
        // keeps its previous value.
        this.application.envInitialized = true;
    }

    private void registerBackupReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("broadcast.upload.networkhide");
        filter.addAction("broadcast.upload.networkfail");
        filter.addAction("broadcast.upload.powerfail");
        // The receiver is registered with LocalBroadcastManager, so it gets only these upload
        // broadcasts sent through that in-process manager.
        LocalBroadcastManager.getInstance(BusinessBaseApplication.getApplication()).registerReceiver(this.application.backupReceiver, filter);
        AlbumLog.debug("BusinessBaseApplication", "registerBackupIntent");
    }

    private void registerMediaReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.MEDIA_MOUNTED");
        filter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        // Media mount and unmount intents carry a file: URI, so without this data scheme the
        // filter would not match them.
        filter.addDataScheme("file");
        this.application.registerReceiver(this.application.mediaReceiver, filter);
    }

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        // Screen on and off broadcasts are delivered only to receivers registered in code, which
        // is why this registration is done here.
        BusinessBaseApplication.appContext.registerReceiver(this.application.screenReceiver, filter);
    }
}
