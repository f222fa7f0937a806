package com.syteria.protocol.agent;

import android.util.Log;

import java.util.LinkedList;

/**
 * Collects one report at a time: begin (reset) starts it, the agent fills the params and sets the
 * type (mode), end (commit) keeps it: the last committed reports stay in memory and go to the
 * log; nothing is sent anywhere.
 */
public class AgentManager {

	private static final int KEPT = 50;
	private static final AgentManager instance = new AgentManager();

	private final LinkedList<String> committed = new LinkedList<String>();
	private ReportParams params;
	private int type;

	public static AgentManager getInstance() {
		return instance;
	}

	public synchronized void begin() {
		if (params != null) {
			params.recycle();
		}
		params = ReportParams.obtain();
		type = 0;
	}

	public void reset() {
		begin();
	}

	public synchronized ReportParams getParams() {
		if (params == null) {
			params = ReportParams.obtain();
		}
		return params;
	}

	public ReportParams getReportParams() {
		return getParams();
	}

	public synchronized void setParams(ReportParams params) {
		this.params = params;
	}

	public void setReportParams(ReportParams params) {
		setParams(params);
	}

	public synchronized void setType(int type) {
		this.type = type;
	}

	public void setMode(int mode) {
		setType(mode);
	}

	public synchronized void end() {
		if (params == null) {
			return;
		}
		String report = "type=" + type + "&" + ReportParams.toMultiQueryString(new StringBuilder(), params);
		committed.add(report);
		if (committed.size() > KEPT) {
			committed.removeFirst();
		}
		Log.i("AgentManager", report);
		params.recycle();
		params = null;
	}

	public void commit() {
		end();
	}
}
