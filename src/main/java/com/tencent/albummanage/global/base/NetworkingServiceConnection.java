/*
 * Tracks the binding to NetworkingService for the application. On connect, it stores a messenger,
 * marks the service bound, sends every queued message, clears the queue, and schedules a backup
 * thread five seconds later. On disconnect, it clears the messenger and the bound flag.
 */
package com.tencent.albummanage.global.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.tencent.albummanage.util.Logger;

import java.util.Iterator;

final class NetworkingServiceConnection
        implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        Logger.debug("BusinessBaseApplication", "onServiceConnected");
        application.networkingServiceMessenger = new Messenger(binder);
        // Set before the flush so that sendMessageToNetWorkingService sends directly instead of
        // adding to the list being iterated, which would raise ConcurrentModificationException.
        application.isServiceBound = true;
        if (!application.pendingMessages.isEmpty()) {
            Message message;
            for (Iterator iterator = application.pendingMessages.iterator(); iterator.hasNext(); application.sendMessageToNetWorkingService(message)) {
                message = (Message) iterator.next();
            }
        }
        application.pendingMessages.clear();
        (new Handler()).postDelayed(new DelayedBackupStarter(this), 5000L);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        application.networkingServiceMessenger = null;
        application.isServiceBound = false;
    }

    final BusinessBaseApplication application;

    NetworkingServiceConnection(BusinessBaseApplication businessBaseApplication) {
        application = businessBaseApplication;
    }
}
