/*
 * Clock listener that, when the guard says to quit, sends event 4 with this process id and exits
 * only if that send fails.
 */
package com.tencent.wns.service;

import com.tencent.base.os.clock.ClockEvent;
import com.tencent.base.os.clock.ClockListener;

/**
 * 自杀检测
 * 
 */
final class SuicideCheck implements ClockListener {
	@Override
	public boolean onClockArrived(ClockEvent e) {
		if (ProcessGuard.shouldSuicide()) {
			if (PushSender.sendEvent(4, android.os.Process.myPid()) == false) {
				System.exit(0);
			}
		}
		
		return true;
	}
}
