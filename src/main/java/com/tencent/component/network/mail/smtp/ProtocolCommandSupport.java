package com.tencent.component.network.mail.smtp;

/**
 * Where a client would hand its commands and replies to listeners. The SMTP client registers
 * none, so nothing is fired.
 */
public class ProtocolCommandSupport {
    public int getListenerCount() {
        return 0;
    }

    public void fireReplyReceived(int replyCode, String reply) {
    }

    public void fireCommandSent(String command, String message) {
    }
}
