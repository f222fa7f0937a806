/*
 * Runs on its own thread started by WnsResponseHandler: after a two-second pause it flushes
 * WnsLogger and mails the log, tagged with the sender number and a report built from the content,
 * with LoginLogCallback receiving the result.
 */
package com.tencent.wnshelper.component;

import com.tencent.albummanage.widget.feedback.FeedbackHelper;
import com.tencent.albummanage.widget.feedback.MailLogUtil;
import com.tencent.wns.client.WnsLogger;

class LoginLogTask implements Runnable {

    final long uin;
    final String content;
    final WnsResponseHandler owner;

    LoginLogTask(WnsResponseHandler owner, long sender, String content) {
        this.owner = owner;
        this.uin = sender;
        this.content = content;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        WnsLogger.flush();
        MailLogUtil.sendLog(Long.toString(uin), FeedbackHelper.buildReport(content), true, "log",
                new LoginLogCallback(this));
    }
}
