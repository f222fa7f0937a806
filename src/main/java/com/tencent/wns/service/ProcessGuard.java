/*
 * Static guard that, while enabled, runs a suicide check every 30 seconds and can start a daemon
 * thread that later wakes the client; shouldSuicide needs enabled, uptime above maxUptime and
 * background state.
 */
package com.tencent.wns.service;

import com.tencent.base.os.clock.ClockListener;
import com.tencent.base.os.clock.ClockScheduler;
import com.tencent.wns.log.WnsLog;

/**
 * 进程老化自杀检测与客户端拉活
 *
 */
public class ProcessGuard {

	private static boolean enabled = true;
	private static long maxUptime = 12 * 60 * 60 * 1000; // 12小时
	private static ClockScheduler clockTask = null;
	private static ClockListener listener = new SuicideCheck();

	public static final void setEnabled(boolean enable) {
		enabled = enable;

		// Cancelling first means repeated calls leave at most one check scheduled; false just
		// stops it.
		if (clockTask != null) {
			ClockScheduler.cancel(clockTask);
		}

		if (enabled) {
			clockTask = ClockScheduler.schedule(30 * 1000, 30 * 1000, listener);
			WnsLog.verbose("WnsBinder", "Suicide Clock Enabled :) ");
		}
	}

	public static final void setMaxUptime(long uptime) {
		maxUptime = uptime;
	}

	public static boolean shouldSuicide() {
		return enabled && (WnsGlobal.getUptime() > maxUptime) && WnsGlobal.isBackground();
	}

	public static void startRescuer(long restorePeroid) {
		// A period of zero or less gives a 10 second sleep, e.g. 0 becomes 10000 ms.
		long restoreDelay = restorePeroid > 0 ? restorePeroid : 10 * 1000;

		// 拉活器
		Thread rescuerThread = new Thread(new ClientRestorer(restorePeroid, restoreDelay), "Wns.Client.Rescuer");
		rescuerThread.setDaemon(true); // 设置为守护线程
		rescuerThread.start();
	}

}
