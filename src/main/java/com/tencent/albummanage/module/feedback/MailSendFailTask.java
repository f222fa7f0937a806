/*
 * Failure callback given to FeedbackHelper: it logs the failure, then runs SendFailUiTask on the
 * activity's UI thread, which reaches the activity through this task.
 */
package com.tencent.albummanage.module.feedback;

import com.tencent.albummanage.util.Logger;

class MailSendFailTask implements Runnable{
    final FeedbackActivity activity;
    MailSendFailTask(FeedbackActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        Logger.log("FeedbackActivity", "mail log send fail.");
        activity.runOnUiThread(new SendFailUiTask(this));
    }
}
