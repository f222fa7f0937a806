package com.tencent.wns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.qq.jce.wup.UniAttribute;
import com.qq.taf.jce.JceStruct;
import com.tencent.base.AppContext;
import com.tencent.wns.client.WnsClientApi;
import com.tencent.wns.data.BusinessType;
import com.tencent.wns.data.Client;
import com.tencent.wns.ipc.ResultHandler;
import com.tencent.wns.ipc.TransferArgs;
import com.tencent.wns.ipc.TransferResult;
import com.tencent.wns.jce.QMF_SERVICE.UserInfo;
import com.tencent.wns.service.WnsMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import server.CommandHandler;
import server.Call;
import server.Handlers;
import server.ServerState;
import server.WnsServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WnsDebugTest {
	@Test
	public void anonymousTransferGoesThroughServer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppContext.init(app);
		WnsServer server = WnsServer.start(0, new File(System.getProperty("java.io.tmpdir"), "wnsdbg"));
		Handlers.register("albumManage.Echo", new CommandHandler() {
			@Override
			public JceStruct handle(Call call, ServerState state) {
				UserInfo in = call.body();
				UserInfo out = new UserInfo();
				out.nickname = in.nickname.toUpperCase();
				return out;
			}
		});
		WnsMain svc = Robolectric.buildService(WnsMain.class).create().get();
		IBinder binder = svc.onBind(new Intent());
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, "com.tencent.wns.service.WnsMain"), binder);
		WnsClientApi client = new WnsClientApi(new Client(1, 1, "QUA", "1.0", "1", 0, BusinessType.SIMPLE));
		client.setDebugServer("127.0.0.1:" + server.getPort());

		UserInfo req = new UserInfo();
		req.nickname = "hello";
		UniAttribute ua = new UniAttribute();
		ua.setEncodeName("utf-8");
		ua.put("uin", 0L);
		ua.put("Echo", req);
		TransferArgs args = new TransferArgs();
		args.setCommand("albumManage.Echo");
		args.setBizData(ua.encode());
		args.setTimeout(15000);
		final CountDownLatch done = new CountDownLatch(1);
		final AtomicReference<TransferResult> got = new AtomicReference<TransferResult>();
		client.anonymousTransfer(args, new ResultHandler() {
			@Override
			public void handleResult(TransferArgs a, TransferResult r) {
				got.set(r);
				done.countDown();
			}
		});
		long end = System.currentTimeMillis() + 20000;
		while (done.getCount() > 0 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			done.await(50, TimeUnit.MILLISECONDS);
		}
		TransferResult r = got.get();
		assertTrue("no answer", r != null);
		assertEquals(r.toString(), 0, r.getWnsCode());
		UniAttribute back = new UniAttribute();
		back.decode(r.getBizBuffer());
		UserInfo out = back.get("Echo");
		assertEquals("HELLO", out.nickname);
		server.stop();
	}

	static void await(CountDownLatch l, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (l.getCount() > 0 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			l.await(50, TimeUnit.MILLISECONDS);
		}
	}

	@Test
	public void signInTransferWrongTicketAndPush() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppContext.init(app);
		org.robolectric.shadows.ShadowLog.stream = System.out;
		final WnsServer server = WnsServer.start(0, new File(System.getProperty("java.io.tmpdir"), "wnsdbg2"));
		Handlers.register("albumManage.Who", new CommandHandler() {
			@Override
			public JceStruct handle(Call call, ServerState state) {
				UserInfo out = new UserInfo();
				out.nickname = "uin" + call.uin();
				return out;
			}
		});
		WnsMain svc = Robolectric.buildService(WnsMain.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, "com.tencent.wns.service.WnsMain"), svc.onBind(new Intent()));
		WnsClientApi client = new WnsClientApi(new Client(1, 1, "QUA", "1.0", "1", 0, BusinessType.SIMPLE));
		client.setDebugServer("127.0.0.1:" + server.getPort());

		final CountDownLatch authed = new CountDownLatch(1);
		final AtomicReference<com.tencent.wns.ipc.AuthResult> auth = new AtomicReference<com.tencent.wns.ipc.AuthResult>();
		client.sendCommand("wxcode123", new com.tencent.wns.ipc.AuthCallback() {
			@Override
			public void onAuthFinished(com.tencent.wns.ipc.AuthRequest r, com.tencent.wns.ipc.AuthResult res) {
				auth.set(res);
				authed.countDown();
			}
		}, 1);
		await(authed, 20000);
		assertEquals(auth.get().toString(), 0, auth.get().getResultCode());
		final long uin = auth.get().getAccountInfo().getUin();
		assertTrue(uin > 0);

		final CountDownLatch logged = new CountDownLatch(1);
		final AtomicReference<com.tencent.wns.ipc.AccountResult> acc = new AtomicReference<com.tencent.wns.ipc.AccountResult>();
		client.sendRequestWithOptions(String.valueOf(uin), String.valueOf(uin), false, true, 1, new com.tencent.wns.ipc.LoginCallback() {
			@Override
			public void onLoginFinished(com.tencent.wns.ipc.AccountArgs a, com.tencent.wns.ipc.AccountResult r) {
				acc.set(r);
				logged.countDown();
			}
		}, 1);
		await(logged, 20000);
		assertEquals(acc.get().toString(), 0, acc.get().getResultCode());

		TransferResult r = transfer(client, uin, "albumManage.Who");
		assertEquals(r.toString(), 0, r.getWnsCode());
		UniAttribute back = new UniAttribute();
		back.decode(r.getBizBuffer());
		assertEquals("uin" + uin, ((UserInfo) back.get("Who")).nickname);

		// push
		long end = System.currentTimeMillis() + 10000;
		while ((server.state().account(uin) == null || !server.state().account(uin).pushOn) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		final CountDownLatch pushed = new CountDownLatch(1);
		final AtomicReference<Object> msg = new AtomicReference<Object>();
		com.tencent.wnshelper.push.PushRoute.addListener("hello", new com.tencent.wnshelper.push.PushListener() {
			@Override
			public void onMessage(Object o) {
				msg.set(o);
				pushed.countDown();
			}
		});
		com.tencent.wns.client.WnsLogger.info("probe", "logger works");
		assertEquals(1, server.push(uin, "hello", "world"));
		await(pushed, 10000);
		assertEquals("world", msg.get());

		// log upload
		assertEquals(1, server.requestLogs(uin));
		File logFile = new File(server.state().dataDir(), "logs/" + uin + ".log");
		long end2 = System.currentTimeMillis() + 20000;
		while (!logFile.exists() && System.currentTimeMillis() < end2) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		assertTrue("no log uploaded", logFile.exists());

		// wrong ticket
		com.tencent.wns.ticket.TicketManager2.saveTicket(uin, new com.tencent.wns.data.B2Ticket(uin, new byte[32], new byte[16], String.valueOf(uin).getBytes()), false);
		TransferResult bad = transfer(client, uin, "albumManage.Who");
		assertEquals(bad.toString(), 1903, bad.getWnsCode());
		server.stop();
	}

	private TransferResult transfer(WnsClientApi client, long uin, String cmd) throws Exception {
		UserInfo req = new UserInfo();
		UniAttribute ua = new UniAttribute();
		ua.setEncodeName("utf-8");
		ua.put("uin", uin);
		ua.put(cmd.substring(cmd.indexOf('.') + 1), req);
		TransferArgs args = new TransferArgs();
		args.setUin(uin);
		args.setUid(String.valueOf(uin));
		args.setCommand(cmd);
		args.setBizData(ua.encode());
		args.setTimeout(15000);
		final CountDownLatch done = new CountDownLatch(1);
		final AtomicReference<TransferResult> got = new AtomicReference<TransferResult>();
		client.transfer(args, new ResultHandler() {
			@Override
			public void handleResult(TransferArgs a, TransferResult r) {
				got.set(r);
				done.countDown();
			}
		});
		await(done, 20000);
		assertTrue("no answer", got.get() != null);
		return got.get();
	}
}
