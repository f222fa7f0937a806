/*
 * Flag that start sets and that a new Timer clears after the constructor's timeout in
 * milliseconds; reset clears it at once.
 */
package com.tencent.albummanage.business.cloud.structure;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时计算器
 * 
 */
public class TimeResetor {
	boolean isActive = false;
	private long timeout = 5000;

	public TimeResetor(long timeout) {
		this.timeout = timeout;
	}

	public boolean isActive() {
		return this.isActive;
	}

	public void reset() {
		isActive = false;
	}

	public void start() {
		this.isActive = true;

		Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				isActive = false;
			}
		}, timeout);
	}

}
