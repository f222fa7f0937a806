/*
 * Starts a WnsServer and registers a handler for the rename command. It then has Robolectric bind
 * the app's WnsMain service and points the WNS client at the local server, so requests really
 * cross TCP. Tests send through send(), which submits and waits on a latch while draining the main
 * looper. When a uin is needed, they sign in through signInWithWeChat first. The login manager
 * lives for the whole process, so tearDown logs out and waits for NOT_LOGIN before stopping the
 * server. Every wait polls with a time limit and leaves failure to the assertion that follows.
 */
package com.tencent.wnshelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.qq.taf.jce.JceStruct;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.account.login.WnsClientInn;
import com.tencent.component.account.login.AuthCallback;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.account.login.LoginManager;
import com.tencent.albummanage.module.login.LoginActivity;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.service.WnsMain;
import com.tencent.wns.ticket.TicketManager2;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.push.PushListener;
import com.tencent.wnshelper.push.PushRoute;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.Request;
import com.tencent.wnshelper.transfer.ResponseData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import server.Call;
import server.CommandHandler;
import server.Handlers;
import server.ServerState;
import server.WnsServer;
import upp.stEventModifyNameReq;
import upp.stEventModifyNameRsp;
import upp.stReqComm;
import upp.stRspComm;

/**
 * The long connection as the application uses it: requests of WnsRequestDispatcher go through
 * the WNS service, its session and TCP connection to the stand-in server, whose answers come back
 * through WnsResponseHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class LongConnectionTest {

    /**
     * Started in setUp and stopped in tearDown for each test.
     */
    private WnsServer server;

    /** Renames as asked and answers what it did, for whom. */
    static final class RenameHandler implements CommandHandler {
        @Override
        public JceStruct handle(Call call, ServerState state) throws Failure {
            stEventModifyNameReq req = call.body();
            // Throws code -3, which businessErrorReachesOnFail expects as the business code
            // alongside a WNS code of 0.
            if (req.getSEventName().length() == 0) {
                throw new Failure(-3, "empty name");
            }
            stRspComm comm = new stRspComm();
            // Echoes uin, event time and name, e.g. "0:1400000000=trip" for an anonymous request,
            // so tests see what reached the server and for which account.
            comm.sMsg = call.uin() + ":" + req.getIEventTime() + "=" + req.getSEventName();
            return new stEventModifyNameRsp(comm);
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Port 0 is passed and the port actually used is read back with getPort below. Server
        // data, including uploaded logs, lives under the app's cache directory.
        server = WnsServer.start(0, new File(app.getCacheDir(), "wns-server"));
        // Registered before any request is sent, so the first rename already finds its handler.
        Handlers.register("albumManage.EventModifyName", new RenameHandler());
        // The host's part: the WNS service binds when the application asks for it.
        WnsMain service = Robolectric.buildService(WnsMain.class).create().get();
        // Makes Robolectric hand this service's binder to a bindService call for WnsMain, which
        // otherwise would connect to nothing.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WnsMain.class.getName()),
                service.onBind(new Intent()));
        // Uses the port the server reported, so the client reaches this test's server.
        WnsClientInn.getInstance().getWnsClient().setDebugServerAndConnect("127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        // The login manager lives as long as the process: leave it signed out for the next test.
        AlbumLoginManager manager = AlbumLoginManager.getInstance();
        if (manager.isLogin()) {
            manager.logout();
        }
        // Waits up to 15 s, draining the main looper so logout work can run. On timeout the server
        // is stopped anyway.
        long end = System.currentTimeMillis() + 15000;
        while (manager.getLoginStatus() != LoginManager.LoginStatus.NOT_LOGIN && System.currentTimeMillis() < end) {
            idle(20);
        }
        server.stop();
    }

    @Test
    public void anonymousRequestGetsTheServersAnswer() throws Exception {
        // The false argument sends the request without an account, which is why the handler sees
        // uin 0.
        Outcome outcome = send(new Request("EventModifyName", rename("trip", 1400000000L), false));
        // Null when the request failed or when no callback came within send's 30 s.
        assertNotNull("no answer", outcome.success);
        stEventModifyNameRsp rsp = (stEventModifyNameRsp) outcome.success.getData();
        assertEquals("0:1400000000=trip", rsp.getRspComm().sMsg);
    }

    @Test
    public void businessErrorReachesOnFail() throws Exception {
        Outcome outcome = send(new Request("EventModifyName", rename("", 1L), false));
        assertNotNull("no failure", outcome.failure);
        // A handler Failure arrives as a business code with WNS code 0, kept apart from WNS-level
        // errors.
        assertEquals(0, outcome.failure.getErrorStruct().getWnsCode());
        assertEquals(-3, outcome.failure.getErrorStruct().getCode());
    }

    @Test
    public void signedInRequestIsAnsweredAndPushesReachThePushRouteListener() throws Exception {
        long uin = signInWithWeChat("wx-code-7");
        // Without the third argument the request carries the signed-in account, so the echo starts
        // with its uin.
        Outcome ok = send(new Request("EventModifyName", rename("home", 7L)));
        assertNotNull("no answer", ok.success);
        assertEquals(uin + ":7=home", ((stEventModifyNameRsp) ok.success.getData()).getRspComm().sMsg);

        long end = System.currentTimeMillis() + 15000;
        // server.push below must reach exactly one target, so the test first waits up to 15 s for
        // the server to flag this account for pushes, which sign-in asked for.
        while (!server.state().account(uin).pushOn && System.currentTimeMillis() < end) {
            idle(50);
        }
        final CountDownLatch got = new CountDownLatch(1);
        final AtomicReference<Object> message = new AtomicReference<Object>();
        // Registered before the push is sent, so the message cannot arrive before anyone listens.
        PushRoute.addListener("cloud.changed", new PushListener() {
            @Override
            public void onMessage(Object data) {
                message.set(data);
                got.countDown();
            }
        });
        assertEquals(1, server.push(uin, "cloud.changed", "event 7 renamed"));
        // Returns after 15 s even without a message, and the check below then fails on null.
        await(got, 15000);
        assertEquals("event 7 renamed", message.get());
    }

    @Test
    public void wrongTicketIsRefusedAndTheAppSignsInAgain() throws Exception {
        long uin = signInWithWeChat("wx-code-8");
        // A ticket the server never issued: the server refuses it, the request fails with its code
        // and the application logs out and opens the login screen.
        TicketManager2.saveTicket(uin, new B2Ticket(uin, new byte[32], new byte[16], String.valueOf(uin).getBytes()), false);
        Outcome refused = send(new Request("EventModifyName", rename("home", 8L)));
        assertNotNull("no failure", refused.failure);
        // The refusal is checked as a WNS-level code, not a business code.
        assertEquals(1903, refused.failure.getErrorStruct().getWnsCode());
        // Drains main-thread work the failure posted before the screen and login state are
        // checked.
        idle(0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!AlbumLoginManager.getInstance().isLogin());
    }

    @Test
    public void serverAskingForLogsGetsThemUploaded() throws Exception {
        long uin = signInWithWeChat("wx-code-9");
        assertEquals(1, server.requestLogs(uin));
        // The upload is expected as logs/<uin>.log under the server's data directory.
        File log = new File(server.state().dataDir(), "logs/" + uin + ".log");
        long end = System.currentTimeMillis() + 20000;
        // Polls for up to 20 s. File.length() is 0 for a missing file, so a timeout fails the
        // assertion below.
        while (!log.exists() && System.currentTimeMillis() < end) {
            idle(50);
        }
        assertTrue("no log uploaded", log.length() > 0);
    }

    // ------------------------------------------------------------------ helpers

    static final class Outcome {
        /**
         * Set by send's listener; both stay null if no callback arrives in time.
         */
        ResponseData success;
        FailData failure;
    }

    private static stEventModifyNameReq rename(String name, long eventTime) {
        return new stEventModifyNameReq(new stReqComm(), name, eventTime);
    }

    private static Outcome send(Request request) throws Exception {
        final Outcome outcome = new Outcome();
        final CountDownLatch done = new CountDownLatch(1);
        request.setListener(new TransferCallback<ResponseData>() {
            @Override
            public void onSuccess(ResponseData data) {
                // Reads the answer's data once inside the callback, before the latch is released.
                data.getData();
                outcome.success = data;
                done.countDown();
            }

            @Override
            public void onFail(FailData data) {
                outcome.failure = data;
                done.countDown();
            }
        });
        // The result comes only through the listener, which is set before submit so no callback is
        // missed.
        request.submit();
        // Up to 30 s; on timeout the caller's assertNotNull reports the missing result.
        await(done, 30000);
        return outcome;
    }

    /** Signs in as the login screen does after WeChat handed it a code; returns the account's uin. */
    private static long signInWithWeChat(String code) throws Exception {
        LoginBasic.AuthArgs args = new LoginBasic.AuthArgs();
        args.id = code;
        args.type = "wechat";
        // Asks for pushes at sign-in; the push test waits for the server to record this.
        args.getExtras().putBoolean("push_enabled", true);
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Integer> result = new AtomicReference<Integer>();
        // auth must accept the request at once, while the result code comes later through
        // onAuthFinished and must be 0.
        assertTrue(AlbumLoginManager.getLoginManager().auth(args, new AuthCallback() {
            @Override
            public void onAuthFinished(int resultCode, Bundle data) {
                result.set(resultCode);
                done.countDown();
            }
        }, null));
        await(done, 30000);
        assertEquals(Integer.valueOf(0), result.get());
        assertTrue(AlbumLoginManager.getInstance().isLogin());
        long uin = AlbumLoginManager.getInstance().getCurrentUin();
        // A uin above 0 marks a signed-in account, unlike the 0 the handler sees for anonymous
        // requests.
        assertTrue("no uin", uin > 0);
        return uin;
    }

    private static void await(CountDownLatch latch, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // Polls instead of calling latch.await, since callbacks posted to the main looper run only
        // when idle() drains it. It returns silently on timeout.
        while (latch.getCount() > 0 && System.currentTimeMillis() < end) {
            idle(20);
        }
    }

    /** Lets the main thread run (service binding, broadcasts, callbacks posted to it). */
    private static void idle(long ms) throws InterruptedException {
        // Runs every task queued on the main looper, then sleeps so other threads get time to
        // progress.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(ms);
    }
}
