/*
 * Posts the queue's progress text as a low-importance notification whose id is the type, so each
 * updateText call replaces the notification of that type and cancel removes it. Both pending
 * intents also use the type as request code, so backup and download notifications keep separate
 * tap and swipe intents.
 */
package com.tencent.albummanage.widget.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tencent.albummanage.R;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.module.cloud.NotificationBroadcastReceiver;
import com.tencent.albummanage.module.cloud.overview.TaskOverViewActivity;

/**
 * The ongoing notification of the backup (type 1) or download (type 2) queue. Tapping it opens the
 * task overview; swiping it away tells NotificationBroadcastReceiver.
 */
public class ProgressNotification {
    private static final String CHANNEL_ID = "cloud_task";

    /**
     * Call setType before updateText and cancel; cancel removes the notification of the current
     * type, so changing the type between the two leaves the earlier one showing.
     */
    private int type = 1;

    public void setType(int type) {
        this.type = type;
    }

    public void updateText(String text) {
        Context context = BusinessBaseApplication.getAppContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel with an id that already exists is allowed on Android, so this
            // runs on every update instead of once.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent open = new Intent(context, TaskOverViewActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent cancelled = new Intent(context, NotificationBroadcastReceiver.class);
        // Any type other than 2 sends the backup action, including the default 1.
        cancelled.setAction(type == 2 ? "download_notification_cancelled" : "backup_notification_cancelled");
        builder.setSmallIcon(R.drawable.icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setContentIntent(PendingIntent.getActivity(context, type, open, PendingIntent.FLAG_IMMUTABLE))
                .setDeleteIntent(PendingIntent.getBroadcast(context, type, cancelled, PendingIntent.FLAG_IMMUTABLE));
        // Posting with the same id updates the shown notification in place rather than adding
        // another.
        manager.notify(type, builder.build());
    }

    public void cancel() {
        Context context = BusinessBaseApplication.getAppContext();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(type);
    }
}
