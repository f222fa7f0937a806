package com.tencent.wns.stat;

import com.tencent.wns.report.ReportManager;

/**
 * The request statistics go with the other WNS records of ReportManager.
 */
public class StatReporter {
	private static final StatReporter instance = new StatReporter();

	public static StatReporter getInstance() {
		return instance;
	}

	public void flush() {
		ReportManager.getInstance().flush();
	}

	public void upload() {
		ReportManager.getInstance().upload();
	}
}
