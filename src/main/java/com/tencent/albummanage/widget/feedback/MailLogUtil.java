package com.tencent.albummanage.widget.feedback;

import android.text.TextUtils;

import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.util.Logger;
import com.tencent.component.network.mail.smtp.SmtpSender;
import com.tencent.wns.client.WnsLogger;
import com.tencent.wns.log.WnsLog;

import java.io.File;

/**
 * 发送日志邮件：标题、正文，可附带当天的应用日志（压缩包），经 SMTP 发往设置中的邮件服务器。
 * The server is the setting MAIL_SERVER_SETTING of AppSettings' preferences, "host:port" (port 25
 * when left out); with none set nothing is sent. Sending runs on a new thread, whose result goes
 * to the listener.
 */
public class MailLogUtil {
    private static final String TAG = "MailLogUtil";

    public static final String MAIL_SERVER_SETTING = "mail_server";

    /** Sender and receiver of the app's report mails. */
    static final String MAIL_ADDRESS = "albummanage-feedback@localhost";

    public static void sendLog(int code, String content, boolean withLog, String logName, MailLogListener listener) {
        sendLog(String.valueOf(code), content, withLog, logName, listener);
    }

    public static void sendLog(final String subject, final String content, final boolean withLog,
            final String logName, final MailLogListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = send(subject, content, withLog ? packLog(logName) : null);
                Logger.i(TAG, "mail " + subject + " sent: " + success);
                if (listener != null) {
                    listener.onMailLogResult(success);
                }
            }
        }, TAG).start();
    }

    static boolean send(String subject, String content, File attachment) {
        String server = AppSettings.getInstance().getPreferences().getString(MAIL_SERVER_SETTING, null);
        if (TextUtils.isEmpty(server)) {
            Logger.w(TAG, "no mail server set");
            return false;
        }
        SmtpSender sender = new SmtpSender();
        int colon = server.lastIndexOf(':');
        try {
            sender.setHost(colon < 0 ? server : server.substring(0, colon));
            sender.setPort(colon < 0 ? 25 : Integer.parseInt(server.substring(colon + 1)));
        } catch (NumberFormatException e) {
            Logger.w(TAG, "bad mail server " + server);
            return false;
        }
        sender.setFromAddress(MAIL_ADDRESS);
        sender.addRecipient("feedback", MAIL_ADDRESS);
        sender.setSubject(subject);
        // the text goes after the headers as the mail's body
        sender.setFooter(content);
        if (attachment != null) {
            sender.addAttachment(attachment.getAbsolutePath());
        }
        return sender.send();
    }

    /**
     * Today's log files merged and zipped, named logName.zip; null when there is no log.
     */
    static File packLog(String logName) {
        WnsLogger.flush();
        File zip = WnsLog.getLogFile(System.currentTimeMillis(), 0);
        if (zip == null) {
            return null;
        }
        File named = new File(zip.getParentFile(), logName + ".zip");
        named.delete();
        return zip.renameTo(named) ? named : zip;
    }
}
