/*
 * Ends a successful send on the UI thread. It marks the send finished, so the pending timeout only
 * resets the form and shows no failure dialog. It then clears the text, hides the status box,
 * unlocks the form and shows a thank-you toast.
 */
package com.tencent.albummanage.module.feedback;

import android.view.View;

import com.tencent.component.utils.ToastUtils;

class SendSuccessUiTask implements Runnable{
    final MailSendSuccessTask task;
    SendSuccessUiTask(MailSendSuccessTask task){
        this.task = task;
    }
    
    @Override
    public void run() {
        task.activity.sendFinished = true;
        task.activity.contentInput.setText("");
        task.activity.statusBox.setVisibility(View.GONE);
        task.activity.setViewState(FeedbackActivity.FeedbackViewState.Input);
        ToastUtils.show(2000, task.activity, "发送成功，感谢您的反馈");
    }
}
