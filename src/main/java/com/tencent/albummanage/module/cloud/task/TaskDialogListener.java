/*
 * Reacts to the two answers of the dialog built in showEnsureDialog: onPause cancels the task, and
 * onContinue starts it with a toast and a report.
 */
package com.tencent.albummanage.module.cloud.task;

import android.content.Context;
import android.widget.Toast;

import com.tencent.albummanage.widget.dialog.NetworkChangeListener;
import com.tencent.base.os.info.NetworkInfo2;

final class TaskDialogListener implements NetworkChangeListener {

    final Context context;

    final TaskCallback callback;

    final String actionText;

    final int dialogType;

    TaskDialogListener(final TaskCallback callback, final Context context, final String actionText, final int type) {
        this.callback = callback;
        this.context = context;
        this.actionText = actionText;
        this.dialogType = type;
    }

    @Override
    public void onPause() {
        callback.onCancel();
    }

    @Override
    public void onContinue() {
        // The toast depends on the network at the moment of the answer. If the network is
        // available the task starts now; otherwise a longer toast says it runs once on WiFi.
        // onStart is called either way.
        if (NetworkInfo2.isAvailable()) {
            Toast.makeText(context, "开始" + actionText, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "任务已添加，进入wifi后将自动" + actionText, Toast.LENGTH_LONG).show();
        }
        callback.onStart();
        CloudTaskDialog.reportDialogAction(this.dialogType);
    }
}
