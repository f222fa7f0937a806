/*
 * Receives network changes as before and after type names and logs them with the process name and
 * battery state. Only in the main process does it pass them on, first to the download handler and
 * then to the backup handler.
 */
package com.tencent.albummanage.global.base;

import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.network.NetworkChangeListener;

final class NetworkStateListener
        implements NetworkChangeListener {

    @Override
    public void onNetworkChanged(String networkbefore, String networkafter) {
        // The process name is looked up on every change. A null name never equals mainProcessName,
        // so in that case nothing is handled.
        String process_name = application.getCurrentProcessName(application);
        Logger.info("BusinessBaseApplication", (new StringBuilder()).append(networkbefore).append(" -> ").append(networkafter).append("   ---process----").append(process_name).append("  ---power---").append(application.isPowerEnough()).toString());
        if (application.mainProcessName.equals(process_name)) {
            application.handleDownloadNetworkChanged(networkbefore, networkafter);
            application.handleBackupNetworkChanged(networkbefore, networkafter);
        }
    }


    final BusinessBaseApplication application;

    NetworkStateListener(BusinessBaseApplication businessBaseApplication) {
        application = businessBaseApplication;
    }
}
