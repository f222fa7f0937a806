package com.tencent.albummanage.module.feedback;

import android.view.View;

/**
 * Runs 30 s after a send and resets the form, unless a later send has started since.
 */
class SendTimeoutTask implements Runnable{
    final FeedbackActivity activity;
    SendTimeoutTask(FeedbackActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        // The timeout of an earlier send leaves the form and status of the current one alone.
        if (activity.sendTimeout != this) {
            return;
        }
        activity.setViewState(FeedbackActivity.FeedbackViewState.Input);
        activity.statusBox.setVisibility(View.GONE);
        // The fail dialog appears only when neither callback has marked the send finished.
        if(!activity.sendFinished){
            activity.showSendFailDialog();
        }
    }
}
