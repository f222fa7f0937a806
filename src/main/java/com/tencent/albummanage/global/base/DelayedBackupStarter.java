/*
 * Runnable that onServiceConnected posts with a five-second delay; it starts a backup list upload
 * thread through the application.
 */
package com.tencent.albummanage.global.base;

final class DelayedBackupStarter
        implements Runnable {

    @Override
    public void run() {
        connection.application.startBackupThread();
    }

    final NetworkingServiceConnection connection;

    DelayedBackupStarter(NetworkingServiceConnection networkingServiceConnection) {
        connection = networkingServiceConnection;
    }
}
