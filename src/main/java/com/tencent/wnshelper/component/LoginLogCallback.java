/*
 * Receives the outcome of mailing a login log and writes one line saying whether the report
 * succeeded; LoginLogTask creates it, passing itself.
 */
package com.tencent.wnshelper.component;

import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.feedback.MailLogListener;

class LoginLogCallback implements MailLogListener {
    final LoginLogTask task;

    LoginLogCallback(LoginLogTask task) {
        this.task = task;
    }

    @Override
    public void onMailLogResult(boolean isSuccess) {
        if (isSuccess) {
            Logger.e("WnsComponent", "report login log success!");
        } else {
            Logger.d("WnsComponent", "report login log fail!");
        }
    }

}
