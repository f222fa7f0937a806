/*
 * Sends feedback through the feedback screen and checks the outcome on screen and, where a server
 * runs, in its mailbox. startMailServer takes a machine-wide file lock and launches aiosmtpd as a
 * child process that writes into a maildir in the app cache. It then waits until the server
 * accepts connections and points the app's mail-server setting at it. stop kills the process first
 * and releases the lock after. One test unpacks the log attached to the delivered mail, one aims a
 * second send at a socket that never answers, and one runs with no server started.
 */
package com.tencent.albummanage.module.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.UiFixture;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.widget.feedback.MailLogUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.Base64;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipInputStream;

/**
 * Feedback by mail, through the app's SMTP client, to Debian's aiosmtpd serving a maildir on
 * 127.0.0.1 (the client speaks plain SMTP on port 25, TLS elsewhere).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * The aiosmtpd child process. It stays null in a test that never starts a server, which stop
     * allows for.
     */
    private Process mailServer;
    private FileChannel port25;
    /**
     * The Mailbox handler stores each delivered message as a file in this folder's new subfolder,
     * which received reads.
     */
    private final File maildir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "maildir");

    @After
    public void stop() throws Exception {
        if (mailServer != null) {
            // waitFor blocks until the process has exited, so port 25 is already free when the
            // lock below is released and another run's server takes it.
            mailServer.destroy();
            mailServer.waitFor();
        }
        if (port25 != null) {
            port25.close();
        }
    }

    private void startMailServer() throws Exception {
        // the client speaks plain SMTP on port 25 only: a mail server of another test run on this
        // machine holds it until that test has ended
        port25 = FileChannel.open(new File(System.getProperty("java.io.tmpdir"), "albummanage-smtp-25.lock").toPath(),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        // lock blocks until no other process holds a lock on this file. It is released only when
        // stop closes the channel.
        port25.lock();
        mailServer = new ProcessBuilder("/usr/bin/python3", "-m", "aiosmtpd", "-n", "-l", "127.0.0.1:25",
                "-c", "aiosmtpd.handlers.Mailbox", maildir.getPath()).redirectErrorStream(true)
                .redirectOutput(new File(maildir.getParentFile(), "aiosmtpd.log")).start();
        // Polls every 100 ms until a connection succeeds. The assertion fails as soon as the
        // server process has died, or after about 101 failed attempts (some 10 s).
        for (int i = 0; ; i++) {
            try {
                new Socket("127.0.0.1", 25).close();
                break;
            } catch (Exception e) {
                assertTrue("the mail server listens", i < 100 && mailServer.isAlive());
                Thread.sleep(100);
            }
        }
        setMailServer("127.0.0.1:25");
    }

    private static void setMailServer(String server) {
        AppSettings.getInstance().getPreferences().edit().putString(MailLogUtil.MAIL_SERVER_SETTING, server).commit();
    }

    private File[] received() {
        // listFiles gives null when the folder does not exist, for example when no server ever
        // ran. That case becomes an empty array so callers can simply check length.
        File[] mails = new File(maildir, "new").listFiles();
        return mails == null ? new File[0] : mails;
    }

    private static void send(FeedbackActivity page, String text) {
        ((EditText) page.findViewById(R.id.feed_content)).setText(text);
        page.findViewById(R.id.feed_back).performClick();
    }

    @Test
    public void aFeedbackArrivesByMailWithTheLogAttached() throws Exception {
        startMailServer();
        final FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        send(page, "相册打不开了 album won't open");
        // Checked straight after the click while the send is still open: the status box is shown
        // and the button is disabled.
        assertEquals(View.VISIBLE, page.findViewById(R.id.feed_status_box).getVisibility());
        assertFalse(page.findViewById(R.id.feed_back).isEnabled());
        UiFixture.await("the sent toast", new Callable<Boolean>() {
            public Boolean call() {
                return "发送成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After a successful send the text field is cleared and the button is enabled again.
        assertEquals("", ((TextView) page.findViewById(R.id.feed_content)).getText().toString());
        assertTrue(page.findViewById(R.id.feed_back).isEnabled());

        assertEquals(1, received().length);
        // The file is decoded as GBK so that the Chinese body text compares equal to the literal
        // below.
        String mail = new String(Files.readAllBytes(received()[0].toPath()), "GBK");
        assertTrue(mail, mail.contains("意见反馈\n相册打不开了 album won't open"));
        assertTrue(mail, mail.contains("Content-Type: multipart/mixed"));
        // DOTALL lets the lazy .*? run across the part's headers after name="log.zip" up to the
        // first blank line. The group then takes the base64 body up to a newline followed by '-',
        // which is where the next MIME boundary line starts.
        Matcher log = Pattern.compile("name=\"log\\.zip\".*?\\n\\s*\\n([A-Za-z0-9+/=\\s]+?)\\n-", Pattern.DOTALL).matcher(mail);
        assertTrue(mail, log.find());
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(
                Base64.getMimeDecoder().decode(log.group(1))));
        assertNotNull("the log archive holds the day's log", zip.getNextEntry());
    }

    @Test
    public void theFirstSendsTimeoutLeavesASecondSendPending() throws Exception {
        startMailServer();
        final FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        send(page, "first");
        UiFixture.await("the sent toast", new Callable<Boolean>() {
            public Boolean call() {
                return "发送成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Twenty seconds here plus fifteen after the second send put the main looper 35 s past the
        // first send. So the checks below run after a 30 s mark counted from the first send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // the second send goes to a server that has not answered yet when the first send's 30 s are up
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            setMailServer("127.0.0.1:" + silent.getLocalPort());
            send(page, "second");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            assertFalse(page.findViewById(R.id.feed_back).isEnabled());
            assertEquals(View.VISIBLE, page.findViewById(R.id.feed_status_box).getVisibility());
            // No dialog yet means the second send has neither failed nor been reported as failed.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void anEmptyFeedbackIsRefusedAndAFailedSendIsReported() throws Exception {
        setMailServer("");
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        send(page, "");
        // An empty text is refused on the spot: a toast appears, no status box is shown and the
        // button stays enabled.
        assertEquals("写点东西吧", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.feed_status_box).getVisibility());
        assertTrue(page.findViewById(R.id.feed_back).isEnabled());

        // no mail server to take it: the failure dialog, and the text stays for a retry
        send(page, "slow");
        UiFixture.await("the failure dialog", new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing();
            }
        });
        assertEquals("反馈提交失败，请检查您的网络", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.widget_alert_dialog_sub_text)).getText().toString());
        // On failure the text stays in the field for a retry, and no message reached a mailbox.
        assertEquals("slow", ((TextView) page.findViewById(R.id.feed_content)).getText().toString());
        assertEquals(0, received().length);
    }
}
