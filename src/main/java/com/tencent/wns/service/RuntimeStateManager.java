package com.tencent.wns.service;

import com.tencent.wns.log.WnsLog;

/**
 * Clock ticks of the runtime state watchers; each tick lets WnsGlobal move to power saving when
 * the application stayed in the background long enough.
 */
public class RuntimeStateManager {
	public static void handleClock(String source) {
		WnsLog.verbose("RuntimeStateManager", "clock " + source + ", state " + WnsGlobal.getRuntimeState());
		WnsGlobal.onClockTick();
	}
}
