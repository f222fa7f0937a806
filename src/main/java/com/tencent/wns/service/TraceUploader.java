/*
 * Uploads a time window of local log to a server on its own thread. The log file for the window is
 * read in 512 KB chunks, and each chunk is wrapped in a report request with the uin, client info,
 * B2 UID and feedback text, then posted over HTTP. The first failed chunk stops the upload, and
 * the optional callback gets the final result. Each post tries the main server, then the proxy
 * server if one is set, and the first success fixes whether later posts go direct or through the
 * default proxy.
 */
package com.tencent.wns.service;

import com.tencent.base.data.Base64Codec;
import com.tencent.base.os.Http;
import com.tencent.base.os.Http.HttpProxyMode;
import com.tencent.base.os.NetworkState;
import com.tencent.base.os.ProxyConfig;
import com.tencent.base.util.IoUtil;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.log.WnsLog2;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.jce.QMF_LOG.LogInfo;
import com.tencent.wns.jce.QMF_LOG.WnsCmdReportLog;
import com.tencent.wns.ticket.TicketManager2;
import com.tencent.wns.data.protocol.LogReportRequest;
import com.tencent.wns.util.JceCodec;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 日志上传
 *
 */
public class TraceUploader implements Runnable {
	private long uin = 999;
	private String server;
	private String proxyServer;
	private long startTime = -1;
	private long endTime = -1;
	private int flags = -1;
	/**
	 * Starts as NeverTry and changes after the first successful post, so one uploader keeps
	 * reusing the route that worked.
	 */
	private HttpProxyMode proxyMode = HttpProxyMode.NeverTry;
	private String feedbackTitle;
	private String feedback;
	private int extra = -1;
	private String category;
	/**
	 * Null with the six-argument constructor, in which case results are only logged.
	 */
	private UploadCallback callback;
	private Thread worker;

	public static void startUpload(long uin, String server, String proxyServer, long startTime, long endTime, int flags) {
		new TraceUploader(uin, server, proxyServer, startTime, endTime, flags).start();
	}

	public static void startUploadWithCallback(long uin, String server, String proxyServer, long startTime, long endTime, int flags,
			String feedbackTitle, String feedback, int extra, String category, UploadCallback callback) {
		new TraceUploader(uin, server, proxyServer, startTime, endTime, flags, feedbackTitle, feedback, extra, category, callback).start();
	}

	public TraceUploader(long uin, String server, String proxyServer, long startTime, long endTime, int flags) {
		this.uin = uin;
		this.server = server;
		this.proxyServer = proxyServer;
		this.startTime = startTime;
		this.endTime = endTime;
		this.flags = flags;
		normalizeTimeRange();
	}

	public TraceUploader(long uin, String server, String proxyServer, long startTime, long endTime, int flags, String feedbackTitle,
			String feedback, int extra, String category, UploadCallback callback) {
		this.uin = uin;
		this.server = server;
		this.proxyServer = proxyServer;
		this.startTime = startTime;
		this.endTime = endTime;
		this.flags = flags;
		this.feedbackTitle = feedbackTitle;
		this.feedback = feedback;
		this.callback = callback;
		this.extra = extra;
		this.category = category;
		normalizeTimeRange();
	}

	/**
	 * Swaps a reversed range, then fills gaps: a non-positive end becomes now and a non-positive
	 * start becomes one day before the end, e.g. start 0 and end 0 give [now - 86400000, now].
	 */
	private void normalizeTimeRange() {
		if (this.startTime > this.endTime) {
			long temp = this.startTime;
			this.startTime = this.endTime;
			this.endTime = temp;
		}
		if (this.endTime <= 0) {
			this.endTime = System.currentTimeMillis();
		}
		if (this.startTime <= 0) {
			this.startTime = endTime - 24 * 60 * 60 * 1000;
		}
	}

	/**
	 * A call while the worker is alive does nothing.
	 */
	public void start() {
		if (worker == null) {
			worker = new Thread(this, "Wns.Trace.Upload");
		}
		if (!worker.isAlive()) {
			worker.start();
		}
	}

	@Override
	public void run() {
		boolean result = false;

		WnsLog.info("TraceSender", "BEGIN TraceUpload of " + this.getUin() + " with SERVER = " + server);

		// The file is looked up by end time and the window's length, so the order of start and end
		// does not matter here.
		File file = WnsLog.getLogFile(getEndTime(), Math.abs(getEndTime() - getStartTime()));

		WnsLog.info("TraceSender", String.format("Upload LogTime from [%s] to [%s]", WnsLog2.formatTime(getEndTime()), WnsLog2.formatTime(getStartTime())));

		// A missing or empty file skips the upload and reports false.
		if (file != null && file.exists() && file.length() != 0) {
			BufferedInputStream bi = null;
			// Each read takes up to 512 KB, so a 1200 KB log goes out as chunks of about 512, 512
			// and 176 KB.
			byte[] buf = new byte[512 * 1024];
			try {
				bi = new BufferedInputStream(new FileInputStream(file));
				while (true) {
					int numRead = bi.read(buf, 0, buf.length);
					if (-1 == numRead) {
						break;
					}

					result = sendLogChunk(this.getUin(), buf, numRead,category);

					WnsLog.verbose("TraceSender", "Send Trace Part of " + (numRead / 1024) + " KB, Result = " + result);

					// The first failed chunk ends the loop, so later chunks are not sent and
					// result stays false.
					if (result == false) {
						break;
					}
				}

				if (result) {
					WnsLog.info("TraceSender", "END TraceUpload of " + this.getUin() + ", SUCCESS!");
				} else {
					WnsLog.error("TraceSender", "END TraceUpload of " + this.getUin() + ", FAILED!");
				}
				if (callback != null) {
					callback.onResult(result);
				}
			} catch (IOException ex) {
				WnsLog.info("TraceSender", "END TraceUpload of " + this.getUin() + " With Error : ", ex);
				if (callback != null) {
					callback.onResult(false);
				}
			} finally {
				IoUtil.closeQuietly(bi);
			}
		} else {
			WnsLog.error("TraceSender", "END TraceUpload of " + this.getUin() + " With File Error : " + file);
			if (callback != null) {
				callback.onResult(false);
			}
		}

	}

	/**
	 * Builds a report holding one LogInfo with the chunk as its text, serializes it, wraps it in a
	 * LogReportRequest and posts it; any exception is logged and gives false.
	 */
	private boolean sendLogChunk(long uin, byte[] buffer, int length,String category) {
		try {
			String log = " ";

			if (buffer != null) {
				// Only the first length bytes are decoded, because the buffer is reused between
				// reads; the platform default charset is used.
				log = new String(buffer, 0, length);
			}

			B2Ticket ticket = TicketManager2.getB2Ticket(uin);
			WnsCmdReportLog req = new WnsCmdReportLog();
			req.loglist = new ArrayList<LogInfo>();
			LogInfo logInfo = new LogInfo();
			logInfo.time = 0;
			// The uin is narrowed to int here.
			logInfo.uin = (int) uin;
			logInfo.hint1 = 0;
			logInfo.hint2 = 0;
			logInfo.loglevel = 0;
			logInfo.log_detail = log;
			req.loglist.add(logInfo);
			req.qua = WnsGlobal.getClient().getQua();
			req.plat = 2;
			req.version = (short) WnsGlobal.getClient().getVersionCode();
			req.size = req.loglist.size();
			// Without a B2 ticket for the uin, the UID is null.
			req.UID = (ticket == null) ? null : ticket.getUID();
			req.sUID = Base64Codec.encode(req.UID);
			req.sFeedbackTitle = this.feedbackTitle;
			req.sFeedback = this.feedback;
			req.setCategory(category);
			byte[] requestBuff = JceCodec.serialize(req);
			LogReportRequest request = new LogReportRequest(uin, requestBuff, true, false);
			byte[] payload = request.toBytes(0, true);
			return sendWithFallback("POST", payload);

		} catch (Exception e) {
			WnsLog.info("TraceSender", "Trace Send Failed", e);
		}
		return false;
	}

	/**
	 * Tries the main server first and the proxy server only when that fails and one is set; both
	 * attempts use the same route mode.
	 */
	private boolean sendWithFallback(String op, byte[] payload) {
		boolean result = postViaMode(getServer(), null, op, payload);

		if (!result) {
			String fallbackServer = getProxyServer();
			if (fallbackServer != null) {
				result = postViaMode(fallbackServer, null, op, payload);
			}
		}

		return result;
	}

	/**
	 * Both timeouts are 60000 ms. In NeverTry it tries direct first, then the default proxy if the
	 * device reports one, and records the route that worked as Direct or ViaProxy; after that only
	 * the recorded route is tried.
	 */
	private boolean postViaMode(String server, String proxyHost, String op, byte[] payload) {
		boolean result = false;
		switch (proxyMode) {
		case NeverTry: {
			result = Http.isSuccess(Http.execute(server, op, payload, false, null, 60000, 60000, proxyHost));
			if (result) {
				proxyMode = HttpProxyMode.Direct;
			} else if (NetworkState.hasProxy()) {
				result = Http.isSuccess(Http.execute(server, op, payload, false, ProxyConfig.DEFAULT_PROXY, 60000, 60000, proxyHost));
				if (result) {
					proxyMode = HttpProxyMode.ViaProxy;
				}
			}
			return result;
		}

		case Direct: {
			return Http.isSuccess(Http.execute(server, op, payload, false, null, 60000, 60000, proxyHost));
		}

		case ViaProxy: {
			result = Http.isSuccess(Http.execute(server, op, payload, false, ProxyConfig.DEFAULT_PROXY, 60000, 60000, proxyHost));
			return result;
		}

		default:
			return result;
		}
	}

	public long getUin() {
		return uin;
	}

	public String getServer() {
		return server;
	}

	public String getProxyServer() {
		return proxyServer;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}
}
