package com.tencent.wns.speedtest;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tencent.base.AppContext;
import com.tencent.wns.config.Operator;
import com.tencent.wns.jce.QMF_SERVICE.WnsReportTestIpInfo;
import com.tencent.wns.jce.QMF_SERVICE.WnsSpeedTestIpInfo;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.session.SessionManager;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

/**
 * Measures how fast the access servers the server names answer: the connect time of each
 * address (ms, or -1 when it fails) goes back in a speed test report. Runs once per service life
 * while enabled in the configuration.
 */
public class SpeedTest {

	public enum TaskState {
		NotDone, Doing, Done
	}

	private static final SpeedTest instance = new SpeedTest();

	final String tag = "SpeedTest";
	volatile int gsmSignalStrength = -1;
	private volatile TaskState taskState = TaskState.NotDone;
	private volatile int connectTimeout = 5000;

	public static SpeedTest getInstance() {
		return instance;
	}

	public void setTaskState(TaskState state) {
		this.taskState = state;
	}

	/** Asks the addresses to test, unless disabled or already done. */
	public void start(long uin, boolean enabled) {
		if (!enabled || taskState != TaskState.NotDone) {
			return;
		}
		taskState = TaskState.Doing;
		try {
			TelephonyManager tm = (TelephonyManager) AppContext.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				tm.listen(new SignalStrengthListener(this), PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			}
		} catch (Exception e) {
			WnsLog.warn(tag, "no signal strength", e);
		}
		SessionManager.getInstance().requestSpeedTestList(uin, Operator.Unknown.operatorCode());
	}

	/** Tests the addresses of the answer seq with the given connect timeout, then reports. */
	public void runSpeedTest(long seq, int timeout, ArrayList list) {
		connectTimeout = timeout;
		ArrayList infos = new ArrayList();
		for (Object o : list) {
			WnsSpeedTestIpInfo ip = (WnsSpeedTestIpInfo) o;
			WnsReportTestIpInfo info = new WnsReportTestIpInfo();
			info.ip = ip.ip;
			info.port = ip.port;
			infos.add(info);
		}
		new SpeedTestRunner(this, "Wns.SpeedTest", infos, seq).start();
	}

	static void runSingleTest(SpeedTest test, WnsReportTestIpInfo info) throws Exception {
		long start = System.currentTimeMillis();
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(info.ip, info.port), test.connectTimeout);
			info.result = (int) (System.currentTimeMillis() - start);
		} catch (Exception e) {
			info.result = -1;
			throw e;
		} finally {
			socket.close();
		}
	}
}
