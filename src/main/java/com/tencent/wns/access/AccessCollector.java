package com.tencent.wns.access;

import com.tencent.wns.report.ReportManager;

/**
 * The access statistics go with the other WNS records of ReportManager.
 */
public class AccessCollector {
	private static final AccessCollector instance = new AccessCollector();

	public static AccessCollector getInstance() {
		return instance;
	}

	public void flush() {
		ReportManager.getInstance().flush();
	}

	public void upload() {
		ReportManager.getInstance().upload();
	}
}
