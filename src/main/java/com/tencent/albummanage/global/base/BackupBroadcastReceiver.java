/*
 * Turns the three local backup actions sent by sendBackupBroadcast into dialog changes on the
 * application. The hide action dismisses both cloud-task dialogs. The two fail actions show the
 * error dialog with the network reason or the power reason.
 */
package com.tencent.albummanage.global.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.albummanage.util.Logger;

class BackupBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.debug("BusinessBaseApplication", "mBackupReceiver " + action);
        // The constants come first in each equals call, so an intent with a null action matches no
        // branch and is ignored.
        if ("broadcast.upload.networkhide".equals(action)) {
            Logger.debug("BusinessBaseApplication", "hide backup dialog");
            application.hideCloudTaskDialogs();
        } else if ("broadcast.upload.networkfail".equals(action)) {
            Logger.debug("BusinessBaseApplication", "show backup dialog");
            application.showCloudTaskErrorDialog(application.NetworkFailReason);
        } else if ("broadcast.upload.powerfail".equals(action)) {
            Logger.debug("BusinessBaseApplication", "show backup dialog of power");
            application.showCloudTaskErrorDialog(application.PowerFailReason);
        }
    }

    final BusinessBaseApplication application;

    BackupBroadcastReceiver(BusinessBaseApplication businessBaseApplication) {
        application = businessBaseApplication;
    }
}
