/*
 * Receives notification-dismissal broadcasts and logs each action. A cancelled download
 * notification sets DownloadManager's show-notification flag to false; a cancelled backup
 * notification is ignored.
 */
package com.tencent.albummanage.module.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.util.Logger;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		Logger.debug("CLOUD_TASK", "NotificationBroadcastReceiver: " + action);
		
		if (action.equals("backup_notification_cancelled")) {
		} else if (action.equals("download_notification_cancelled")) {
			DownloadManager.getInstance()
					.setIsShowNotification(false);
		}
	}
}
