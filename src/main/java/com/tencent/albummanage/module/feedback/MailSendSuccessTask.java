/*
 * Success callback given to FeedbackHelper: it logs the success, then runs SendSuccessUiTask on
 * the activity's UI thread, which reaches the activity through this task.
 */
package com.tencent.albummanage.module.feedback;

import com.tencent.albummanage.util.Logger;

class MailSendSuccessTask implements Runnable{
    final FeedbackActivity activity;
    MailSendSuccessTask(FeedbackActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        Logger.log("FeedbackActivity", "mail log send success.");
        activity.runOnUiThread(new SendSuccessUiTask(this));
    }
}
