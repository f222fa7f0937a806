package com.tencent.albummanage.widget.feedback;

import android.os.Build;

import com.syteria.utils.NetworkUtil;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.wnshelper.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 意见反馈：用户写的内容加上账号、版本、设备信息，连同日志一起发邮件。
 */
public class FeedbackHelper {

    /**
     * Mails the report of the text with the day's log attached; runs onSuccess or onFail on the
     * sending thread when the mail server has answered.
     */
    public static void sendFeedback(String content, final Runnable onSuccess, final Runnable onFail) {
        String uid = AlbumLoginManager.getInstance().getCurrentUid();
        MailLogUtil.sendLog(uid == null ? "feedback" : "feedback " + uid, buildReport(content), true, "log", new MailLogListener() {
            @Override
            public void onMailLogResult(boolean success) {
                (success ? onSuccess : onFail).run();
            }
        });
    }

    /**
     * The text followed by who sent it and from what: account, app version, device, network and
     * time.
     */
    public static String buildReport(String content) {
        AlbumLoginManager login = AlbumLoginManager.getInstance();
        StringBuilder report = new StringBuilder(content).append("\r\n\r\n");
        report.append("uid: ").append(login.getCurrentUid()).append("\r\n");
        report.append("nickname: ").append(login.getNickName()).append("\r\n");
        report.append("version: ").append(Config.getVersionName()).append(" (").append(Config.getVersionCode())
                .append("), ").append(Config.getQUA()).append("\r\n");
        report.append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append(", Android ")
                .append(Build.VERSION.RELEASE).append("\r\n");
        report.append("network: ").append(NetworkUtil.isNetworkAvailable(BusinessBaseApplication.getAppContext())
                ? "available" : "none").append("\r\n");
        report.append("time: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()))
                .append("\r\n");
        return report.toString();
    }
}
