package com.tencent.wns.report;

import com.tencent.wns.data.Client;
import com.tencent.wns.log.WnsLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the WNS statistics records of this process. flush and upload hand the pending records
 * to the WNS log (the app's own log store); nothing is sent anywhere.
 */
public class ReportManager {

	private static final int MAX_PENDING = 100;
	private static final ReportManager instance = new ReportManager();

	private final List<ReportItem> pending = new ArrayList<ReportItem>();
	private volatile Client client;
	private volatile String clientIp;
	private volatile Object network;

	public static ReportManager getInstance() {
		return instance;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	public void setClientIp(String ip) {
		this.clientIp = ip;
	}

	/** The network the next records are made on (null: none). */
	public void updateNetwork(Object network) {
		this.network = network;
	}

	public ReportItem createReport() {
		return new ReportItem();
	}

	public ReportItem newItem() {
		return createReport();
	}

	public void submit(ReportItem item) {
		List<ReportItem> full = null;
		synchronized (pending) {
			pending.add(item);
			if (pending.size() >= MAX_PENDING) {
				full = new ArrayList<ReportItem>(pending);
				pending.clear();
			}
		}
		if (full != null) {
			write(full);
		}
	}

	public void add(ReportItem item) {
		submit(item);
	}

	public void flush() {
		List<ReportItem> items;
		synchronized (pending) {
			items = new ArrayList<ReportItem>(pending);
			pending.clear();
		}
		write(items);
	}

	public void upload() {
		flush();
	}

	/** The service asks the client process to flush its records (notifier message 12). */
	public void handleNotify(int what) {
		flush();
	}

	private void write(List<ReportItem> items) {
		for (ReportItem item : items) {
			WnsLog.info("WnsReport", "client=" + (client == null ? null : client.getServiceId()) + ", ip=" + clientIp + ", net=" + network + ": " + item);
		}
	}
}
