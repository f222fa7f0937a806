/*
 * Posted when the app returns to the foreground. It shows the stored cloud-task error dialog if
 * one is still pending, then clears the reason so it is shown only once.
 */
package com.tencent.albummanage.global.base;

final class PendingErrorDialogRunnable
        implements Runnable {

    @Override
    public void run() {
        if (application.pendingErrorType > 0) {
            application.showCloudTaskErrorDialog(application.pendingErrorType);
            application.pendingErrorType = 0;
        }
    }

    final BusinessBaseApplication application;

    PendingErrorDialogRunnable(BusinessBaseApplication businessBaseApplication) {
        application = businessBaseApplication;
    }
}
