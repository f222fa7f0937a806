package com.tencent.albummanage.module.login;

import com.tencent.albummanage.widget.feedback.MailLogUtil;

class LoginMailTask implements Runnable {
    final LoginActivity loginActivity;
    final String subject;
    final String body;

    LoginMailTask(LoginActivity loginactivity, String s, String s1)
    {
        this.loginActivity = loginactivity;
        this.subject = s;
        this.body = s1;
    }

    @Override
    public void run()
    {
        com.tencent.wns.client.WnsLogger.flush();
        MailLogUtil.sendLog(this.subject, this.body, 
                true, "log", new LoginLogReportCallback(this));
    }
}
