/*
 * Holds the arguments of showEnsureDialog, so postShowEnsureDialog can run it later on uiHandler
 * instead of on the caller's thread.
 */
package com.tencent.albummanage.module.cloud.task;

import android.content.Context;

final class ShowDialogRunnable implements Runnable {

    final Context context;

    final TaskCallback callback;

    final int dialogType;

    ShowDialogRunnable(final Context context, final TaskCallback callback, final int dialogType) {
        this.context = context;
        this.callback = callback;
        this.dialogType = dialogType;
    }

    @Override
    public void run() {
        CloudTaskDialog.showEnsureDialog(context, callback, dialogType);
    }
}
