/*
 * Sends one plain-text mail, optionally with file attachments, over SMTP using settings collected
 * through setters. The setters store the host, port and credentials and pass the message fields
 * straight into an EmailMessage. send calls connect, which opens and authenticates an
 * AuthenticatingSMTPClient. It then declares the sender and every To, Cc and Bcc address and
 * streams the header block from EmailMessage.toString, the footer, each Base64-encoded attachment
 * and the closing boundary before the terminating dot line. Failures become a false result rather
 * than an exception.
 */
package com.tencent.component.network.mail.smtp;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Writer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import com.syteria.global.util.log.LogUtil;

public class SmtpSender {

    private String host;
    private int port;
    private String user;
    private String password;
    private EmailMessage message;

    private String footer;
    private boolean reportErrors = false;

    /**
     * Both timeouts are in milliseconds; connectTimeout bounds opening the socket and soTimeout
     * bounds each later read.
     */
    private int connectTimeout = 30000;
    private int soTimeout = 30000;
    /**
     * SSL stays on unless setPort(25) turns it off, and a later call with another port does not
     * turn it back on.
     */
    private boolean useSsl = true;

    public SmtpSender() {
        message = new EmailMessage();
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
        if (this.port == 25) {
            this.useSsl = false;
        }
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void addRecipient(String name, String address) {
        message.addTo(name, address);
    }

    public void setSubject(String subject) {
        message.setSubject(subject);
    }

    public void setFromAddress(String address) {
        message.setFromAddress(address);
    }

    public void addAttachment(String name) {
        message.addAttachment(name);
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setReportErrors(boolean reportErrors) {
        this.reportErrors = reportErrors;
    }

    /**
     * @return true if the email was sent, false if error
     */
    public boolean send() {
        // status becomes true only after the server has accepted the data and the inner block has
        // finished without an exception.
        boolean status = false;
        try {
            SmtpClientBase smtp = connect();
            Writer wtr = null;
            try {
                // The envelope sender and all recipient addresses, To, Cc and Bcc alike, must be
                // declared before sendMessageData opens the DATA stream.
                smtp.setSender(message.getFromAddress());

                ArrayList rcpts = message.getTo();
                if (rcpts != null) {
                    for (int i = 0; i < rcpts.size(); i++) {
                        smtp.addRecipient(((Recipient) rcpts.get(i)).address);
                    }
                }

                rcpts = message.getCc();
                if (rcpts != null) {
                    for (int i = 0; i < rcpts.size(); i++) {
                        smtp.addRecipient(((Recipient) rcpts.get(i)).address);
                    }
                }

                rcpts = message.getBcc();
                if (rcpts != null) {
                    for (int i = 0; i < rcpts.size(); i++) {
                        smtp.addRecipient(((Recipient) rcpts.get(i)).address);
                    }
                }

                // A null writer means the server refused DATA, which is reported with its reply
                // code as an EmailException.
                wtr = smtp.sendMessageData();
                if (wtr != null) {
                    wtr.write(message.toString());
                    if (footer != null) {
                        wtr.write(footer);
                        wtr.write("\r\n");
                    }
                    ArrayList attachments = message.getAttachments();
                    if (attachments != null && attachments.size() > 0) {
                        for (int i = 0; i < attachments.size(); i++) {
                            writeAttachment(wtr, (String) attachments.get(i));
                        }
                        // Closes the multipart body; its dashes must match the boundary declared
                        // in EmailMessage.toString and the part headers written by
                        // writeAttachment.
                        wtr.write("------------------314159265358979323846--");
                    }
                    // A line holding a single dot ends the DATA stream. Only after it is flushed
                    // can completePendingCommand read the server's verdict, and a negative verdict
                    // becomes an EmailException.
                    wtr.write("\r\n.\r\n");
                    wtr.flush();
                    boolean ok = smtp.completePendingCommand();
                    if (ok) {
                        smtp.logout();
                    } else {
                        throw new EmailException("completePendingCommand Cannot send outgoing email"
                                + " returnCode" + smtp.getReplyCode());
                    }
                } else {
                    throw new EmailException("sendMessageData Cannot send outgoing email"
                            + " return Code:" + smtp.getReplyCode());
                }
            } finally {
                // disconnect runs even when writing fails, so the connection is closed on every
                // path out of the inner try.
                smtp.disconnect();
                if (wtr != null) {
                    wtr.close();
                }
            }
            status = true;
        } catch (EmailException ex) {
            LogUtil.log("ShowOnDevice","Email Exception: "+ex.toString());
            if (reportErrors) {
                logError(-port, ex.toString());
            }
            status = false;
        } catch (IOException ex) {
            LogUtil.log("ShowOnDevice","Email Exception: "+ex.toString());
            if (reportErrors) {
                logError(-port, ex.toString());
            }
            status = false;
        } catch (Exception ex) {

        }
        return status;
    }

    public static void logError(int msgid, String msg) {
    }

    /**
     * Builds the client, connects, checks the greeting, then logs in and, only when a user is set,
     * authenticates with AUTH LOGIN. The connect timeout must be set before connect and the read
     * timeout after it, because setSoTimeout acts on the socket that connect creates.
     */
    private SmtpClientBase connect() throws EmailException {
        AuthenticatingSMTPClient smtp;
        if(useSsl){
            smtp = new AuthenticatingSMTPClient("SSL", true);
        } else {
            smtp = new AuthenticatingSMTPClient();
        }
        smtp.setConnectTimeout(connectTimeout);
        smtp.setCharset("GBK");
        try {
            smtp.connect(host, port);
            smtp.setSoTimeout(soTimeout);
            // The first reply is the server greeting; anything other than a positive completion
            // code aborts the connection.
            int reply = smtp.getReply();
            if (!ReplyCodes.isPositiveCompletion(reply)) {
                throw new EmailException("SMTP server rejected connection");
            }
            if (!smtp.login()) {
                String err = smtp.getReplyString();
                throw new EmailException("SMTP server rejected login: " + err);
            }
            try {
                if (user != null && !smtp.auth(AuthenticatingSMTPClient.AUTH_METHOD.LOGIN, user, password)) {
                    String err = smtp.getReplyString();
                    throw new EmailException("SMTP server rejected auth: " + err);
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (smtp.isConnected()) {
                smtp.disconnect();
            }
            throw new EmailException(e.getMessage(), e);
        }
        return smtp;
    }

    /**
     * Writes one MIME part: a header naming the file by its last path segment, then the file as
     * Base64 lines. Each pass reads at most 54 bytes, encodes them and appends the result plus
     * CRLF to output. That buffer is written out as US-ASCII once it holds 2048 bytes or more, and
     * whatever remains is written after the loop.
     */
    private void writeAttachment(Writer smtp, String name) {
        byte[] input = new byte[54];
        byte[] output = new byte[4096];
        int buffered = 0;
        int count;
        boolean more;
        DataInputStream dis = null;
        try {
            more = true;
            dis = new DataInputStream(new FileInputStream(name));
            int lastSlash = name.lastIndexOf(File.separator);
            if (lastSlash >= 0) {
                name = name.substring(lastSlash + 1);
            }
            String contentType = "Content-Type: APPLICATION/octet-stream; name=\"" + name + "\";\r\n";
            String description = "Content-Description: " + name + "\r\n";
            String partHeader = "------------------314159265358979323846\r\n" + contentType + "Content-Transfer-Encoding: BASE64 \r\n" + description + "\r\n";

            smtp.write(partHeader);
            while (more) {
                // available() is used as the count of bytes left in the file. A full 54-byte chunk
                // is read while at least that many remain, and the shorter remainder is read with
                // readFully and ends the loop. When the file length is an exact multiple of 54,
                // that last pass has count 0.
                count = dis.available();
                if (count >= input.length) {
                    count = dis.read(input, 0, input.length);
                } else {
                    dis.readFully(input, 0, count);
                    more = false;
                }
                byte[] encoded = Base642.encode(input, 0, count, 0);
                int length = encoded.length;
                System.arraycopy(encoded, 0, output, buffered, length);
                buffered += length;
                output[buffered++] = (byte) '\r';
                output[buffered++] = (byte) '\n';
                if (buffered >= 2048) {
                    smtp.write(new String(output, 0, buffered, "US-ASCII"));
                    buffered = 0;
                }
            }
            if (buffered > 0) {
                smtp.write(new String(output, 0, buffered, "US-ASCII"));
            }
        } catch (Exception ex) {
            // Any failure, including a missing file, surfaces as an unchecked exception, which the
            // last catch in send turns into a false result.
            throw new RuntimeException(ex);
        } finally {
            try {
                if (dis != null) {
                    dis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
