/*
 * Runnable that shows a short toast using the given activity as context; showToast posts it to the
 * UI thread.
 */
package com.tencent.albummanage.module.cloud;

import android.app.Activity;
import android.widget.Toast;

class ShowToastTask implements Runnable {
    final CloudMainFragment fragment;
    final String message;
    final Activity activity;

    ShowToastTask(CloudMainFragment cloudMainFragment, Activity activity, String message) {
        fragment = cloudMainFragment;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
