/*
 * Ends a failed send on the UI thread: it marks the send finished, hides the status box, unlocks
 * the form with the text kept and shows the failure dialog.
 */
package com.tencent.albummanage.module.feedback;

import android.view.View;

class SendFailUiTask implements Runnable{
    final MailSendFailTask task;
    SendFailUiTask(MailSendFailTask task){
        this.task = task;
    }
    @Override
    public void run() {
        task.activity.sendFinished = true;
        task.activity.statusBox.setVisibility(View.GONE);
        task.activity.setViewState(FeedbackActivity.FeedbackViewState.Input);
        task.activity.showSendFailDialog();
    }
}
