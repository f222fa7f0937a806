/*
 * TimerTask run on the Timer's background thread at every tick; it only sends a new message with
 * what set to 1 to progressHandler and leaves all view work to the handler.
 */
package com.tencent.albummanage.module.cloud.overview;

import android.os.Message;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final TaskOverViewActivity activity;

    ProgressTimerTask(TaskOverViewActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        Message msg = new Message();
        msg.what = 1;
        activity.progressHandler.sendMessage(msg);
    }
}
