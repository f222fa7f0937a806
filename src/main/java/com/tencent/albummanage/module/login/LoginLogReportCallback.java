/*
 * Reports the outcome of sending a login log by mail, writing one log line for success and another
 * for failure, both under the FastLoginActivity tag.
 */
package com.tencent.albummanage.module.login;

import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.feedback.MailLogListener;

class LoginLogReportCallback implements MailLogListener {
    final LoginMailTask mailTask;

    LoginLogReportCallback(LoginMailTask mailTask) {
        this.mailTask = mailTask;
    }

    @Override
    public void onMailLogResult(boolean result) {
        if(result){
            Logger.e("FastLoginActivity", "report login log success!");
        }else{
            Logger.d("FastLoginActivity", "report login log fail!");
        }
    }
}
