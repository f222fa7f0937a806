package com.tencent.albummanage.module.feedback;

import android.view.View;

/**
 * Runs 30 s after a send and always resets the form.
 */
class SendTimeoutTask implements Runnable{
    final FeedbackActivity activity;
    SendTimeoutTask(FeedbackActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.setViewState(FeedbackActivity.FeedbackViewState.Input);
        activity.statusBox.setVisibility(View.GONE);
        // The fail dialog appears only when neither callback has marked the send finished.
        if(!activity.sendFinished){
            activity.showSendFailDialog();
        }
    }
}
