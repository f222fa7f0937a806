package com.tencent.component.network.mail.smtp;

import java.io.BufferedWriter;
import java.io.FilterWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;

/**
 * The SMTP conversation over SocketClient's connection: greeting, HELO/EHLO, MAIL, RCPT, DATA and
 * QUIT, reading the (possibly multi-line) reply of each.
 */
public class SmtpClientBase extends SocketClient {
    protected ReplyReader reader;
    protected BufferedWriter writer;
    protected String charset = "UTF-8";
    private int replyCode;
    private String replyString;

    public void setCharset(String charset) {
        this.charset = charset;
    }

    @Override
    protected void initStreams() throws IOException {
        super.initStreams();
        reader = new ReplyReader(new InputStreamReader(input, charset));
        writer = new BufferedWriter(new OutputStreamWriter(output, charset));
    }

    /**
     * Reads one reply; lines "250-..." continue it, "250 ..." ends it.
     */
    public int getReply() throws IOException {
        StringBuilder text = new StringBuilder();
        String line;
        do {
            line = reader.readLine();
            if (line == null || line.length() < 3) {
                throw new IOException("connection closed without a complete reply");
            }
            text.append(line).append("\r\n");
        } while (line.length() > 3 && line.charAt(3) == '-');
        try {
            replyCode = Integer.parseInt(line.substring(0, 3));
        } catch (NumberFormatException e) {
            throw new IOException("bad reply: " + line);
        }
        replyString = text.toString();
        return replyCode;
    }

    public int getReplyCode() {
        return replyCode;
    }

    public String getReplyString() {
        return replyString;
    }

    protected int sendCommand(String command) throws IOException {
        writer.write(command);
        writer.write("\r\n");
        writer.flush();
        return getReply();
    }

    /**
     * Greets the server with EHLO, falling back to HELO.
     */
    public boolean login() throws IOException {
        String host = InetAddress.getLocalHost().getHostName();
        return ReplyCodes.isPositiveCompletion(sendCommand("EHLO " + host))
                || ReplyCodes.isPositiveCompletion(sendCommand("HELO " + host));
    }

    public boolean setSender(String address) throws IOException {
        return ReplyCodes.isPositiveCompletion(sendCommand("MAIL FROM:<" + address + ">"));
    }

    public boolean addRecipient(String address) throws IOException {
        return ReplyCodes.isPositiveCompletion(sendCommand("RCPT TO:<" + address + ">"));
    }

    /**
     * Starts DATA. The returned writer takes the message, which the caller ends with a line
     * holding "." and then confirms with completePendingCommand; null when DATA was refused.
     */
    public Writer sendMessageData() throws IOException {
        if (!ReplyCodes.isPositiveIntermediate(sendCommand("DATA"))) {
            return null;
        }
        return new FilterWriter(writer) {
            @Override
            public void close() {
                // the connection stays the client's; closing only hands over what is buffered
                try {
                    flush();
                } catch (IOException e) {
                    // the connection is gone already
                }
            }
        };
    }

    public boolean completePendingCommand() throws IOException {
        return ReplyCodes.isPositiveCompletion(getReply());
    }

    public boolean logout() throws IOException {
        return ReplyCodes.isPositiveCompletion(sendCommand("QUIT"));
    }
}
