/*
 * Handles the backup pause and resume broadcasts that NetworkingService registers it for. Pause
 * calls UploadManager.pauseAll with no checks. Resume calls continueAll only when both the battery
 * check and the network check pass; otherwise it only logs the battery result.
 */
package com.tencent.albummanage.module.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.util.BatteryLevelManager;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.WifiUtil;

final class NetworkingReceiver extends BroadcastReceiver {

    final NetworkingService service;
    
    
    NetworkingReceiver(NetworkingService service)
    {
        this.service = service;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.warn("NetworkingService", "action: " +action);
        if (action != null) {
            if (action.equals("com.tencent.albummanage.backup.pause")) {
                UploadManager.getInstance().pauseAll();
            } else if (action.equals("com.tencent.albummanage.backup.resume")) {
                boolean power = BatteryLevelManager.isBatteryOk(BusinessBaseApplication.getAppContext());
                boolean network = WifiUtil.isNetworkAvailable();
                // Both checks must pass. For example, if the network is available but the battery
                // is not OK, uploads stay paused and the log shows power as false.
                if (network && power) {
                    UploadManager.getInstance().continueAll();
                } else {
                    Logger.debug("NetworkingService", "continue fail, power enough ? " + power);
                }                
            }
        }
    }
}
