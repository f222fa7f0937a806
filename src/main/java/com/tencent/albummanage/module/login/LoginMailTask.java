/*
 * Runnable that LoginActivity posts after a failed login. When it runs, it flushes the WNS log and
 * mails the logs with the given subject and body, passing a LoginLogReportCallback built from this
 * task to receive the outcome.
 */
package com.tencent.albummanage.module.login;

import com.tencent.albummanage.widget.feedback.MailLogUtil;

class LoginMailTask implements Runnable {
    final LoginActivity loginActivity;
    final String subject;
    final String body;

    LoginMailTask(LoginActivity loginActivity, String subject, String body)
    {
        this.loginActivity = loginActivity;
        this.subject = subject;
        this.body = body;
    }

    @Override
    public void run()
    {
        com.tencent.wns.client.WnsLogger.flush();
        MailLogUtil.sendLog(this.subject, this.body, 
                true, "log", new LoginLogReportCallback(this));
    }
}
