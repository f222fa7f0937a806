/*
 * Pairs AuthenticatingSMTPClient with a scripted server thread that takes one connection on a free
 * loopback port, and checks both a full send and a refused login. The server adds every line it
 * reads to a shared list and replies by fixed rules. The test reads that list only after the
 * thread has ended, so it can assert exactly what the client sent. The client's calls follow the
 * protocol order: the greeting's reply, login, auth, sender, recipient, message data, completion,
 * then logout.
 */
package com.tencent.component.network.mail.smtp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.component.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The feedback mail client's SMTP exchange with a mail server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SmtpClientTest {

    /** Answers each command as a mail server would; a wrong password is refused. */
    private static Thread serve(final ServerSocket server, final List<String> received) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                // Serves one connection only; try-with-resources closes the socket when the loop
                // ends or QUIT returns.
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                    OutputStream out = socket.getOutputStream();
                    // A multi-line greeting: the dash marks a continuation line, so the client has
                    // to read through to the final 220 line.
                    out.write("220-mail.test ready\r\n220 go on\r\n".getBytes());
                    String line;
                    boolean data = false;
                    // readLine returns null when the client closes the connection, which ends the
                    // loop without a QUIT.
                    while ((line = in.readLine()) != null) {
                        received.add(line);
                        String reply;
                        // Inside DATA, message lines are only recorded; the lone dot ends the
                        // message and gets the single 250 reply.
                        if (data) {
                            if (!line.equals(".")) continue;
                            data = false;
                            reply = "250 queued";
                        } else if (line.startsWith("EHLO")) {
                            // The 250 reply is multi-line and advertises AUTH LOGIN; only a line
                            // starting with EHLO gets it.
                            reply = "250-mail.test\r\n250 AUTH LOGIN";
                        } else if (line.equals("AUTH LOGIN") || line.equals("dXNlcg==")) {
                            reply = "334 next";
                        } else if (line.equals("c2VjcmV0")) {
                            reply = "235 welcome";
                        } else if (line.startsWith("MAIL") || line.startsWith("RCPT")) {
                            reply = "250 ok";
                        } else if (line.equals("DATA")) {
                            data = true;
                            reply = "354 send";
                        } else if (line.equals("QUIT")) {
                            out.write("221 bye\r\n".getBytes());
                            return;
                        } else {
                            reply = "535 refused";
                        }
                        out.write((reply + "\r\n").getBytes());
                    }
                } catch (Exception e) {
                    received.add("server failed: " + e);
                }
            }
        });
        thread.start();
        return thread;
    }

    @Test
    public void mailIsSentAfterLogin() throws Exception {
        // Backlog 1 on a free loopback port: one pending connection is enough for the single
        // client.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        List<String> received = Collections.synchronizedList(new ArrayList<String>());
        Thread thread = serve(server, received);

        AuthenticatingSMTPClient smtp = new AuthenticatingSMTPClient();
        smtp.connect("127.0.0.1", server.getLocalPort());
        // getReply reads the whole multi-line greeting and returns its code.
        assertEquals(220, smtp.getReply());
        // login succeeds only if its greeting gets a 250, which this server gives only to a line
        // starting with EHLO.
        assertTrue(smtp.login());
        assertTrue(smtp.auth(AuthenticatingSMTPClient.AUTH_METHOD.LOGIN, "user", "secret"));
        assertTrue(smtp.setSender("app@mail.test"));
        assertTrue(smtp.addRecipient("dev@mail.test"));
        Writer writer = smtp.sendMessageData();
        EmailMessage message = new EmailMessage();
        message.setFromAddress("app@mail.test");
        message.addTo("dev", "dev@mail.test");
        message.setSubject("log");
        // The message's toString supplies the header lines, among them the Subject line asserted
        // below.
        writer.write(message.toString());
        // The body ends with a line holding a single dot, which the server takes as the end of
        // DATA.
        writer.write("the log\r\n.\r\n");
        writer.flush();
        // Reads the 250 that the server sends after the dot line.
        assertTrue(smtp.completePendingCommand());
        assertTrue(smtp.logout());
        smtp.disconnect();
        // The join waits, at most 5 seconds, for the server to finish recording before the list is
        // read.
        thread.join(5000);
        server.close();

        assertTrue(received.toString(), received.contains("MAIL FROM:<app@mail.test>"));
        assertTrue(received.contains("RCPT TO:<dev@mail.test>"));
        assertTrue(received.contains("Subject: log"));
        assertTrue(received.contains("the log"));
        // QUIT, sent by logout, is the last line the server recorded.
        assertEquals("QUIT", received.get(received.size() - 1));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread thread = serve(server, Collections.synchronizedList(new ArrayList<String>()));
        AuthenticatingSMTPClient smtp = new AuthenticatingSMTPClient();
        smtp.connect("127.0.0.1", server.getLocalPort());
        // The greeting and login results are not checked here; only the auth answer is.
        smtp.getReply();
        smtp.login();
        // This password encodes to a line the server does not expect, so it answers 535 and auth
        // returns false.
        assertFalse(smtp.auth(AuthenticatingSMTPClient.AUTH_METHOD.LOGIN, "user", "wrong"));
        assertEquals(535, smtp.getReplyCode());
        smtp.logout();
        smtp.disconnect();
        thread.join(5000);
        server.close();
    }
}
