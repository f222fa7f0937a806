package com.tencent.wns.log;

import com.tencent.base.filelog.LogArchiver;

import java.io.File;

/**
 * Static log facade of the WNS service side; lines go through WnsLog2.
 */
public class WnsLog {

	public static void v(String tag, String msg) {
		WnsLog2.log(1, tag, msg, null);
	}

	public static void verbose(String tag, String msg) {
		WnsLog2.log(1, tag, msg, null);
	}

	public static void verbose(String tag, String msg, Throwable t) {
		WnsLog2.log(1, tag, msg, t);
	}

	public static void d(String tag, String msg) {
		WnsLog2.log(2, tag, msg, null);
	}

	public static void debug(String tag, String msg) {
		WnsLog2.log(2, tag, msg, null);
	}

	public static void i(String tag, String msg) {
		WnsLog2.log(4, tag, msg, null);
	}

	public static void i(String tag, String msg, Throwable t) {
		WnsLog2.log(4, tag, msg, t);
	}

	public static void info(String tag, String msg) {
		WnsLog2.log(4, tag, msg, null);
	}

	public static void info(String tag, String msg, Throwable t) {
		WnsLog2.log(4, tag, msg, t);
	}

	public static void infoWithThrowable(String tag, String msg, Throwable t) {
		WnsLog2.log(4, tag, msg, t);
	}

	public static void log(String tag, String msg) {
		WnsLog2.log(4, tag, msg, null);
	}

	public static void w(String tag, String msg) {
		WnsLog2.log(8, tag, msg, null);
	}

	public static void w(String tag, String msg, Throwable t) {
		WnsLog2.log(8, tag, msg, t);
	}

	public static void warn(String tag, String msg) {
		WnsLog2.log(8, tag, msg, null);
	}

	public static void warn(String tag, String msg, Throwable t) {
		WnsLog2.log(8, tag, msg, t);
	}

	public static void e(String tag, String msg) {
		WnsLog2.log(16, tag, msg, null);
	}

	public static void e(String tag, String msg, Throwable t) {
		WnsLog2.log(16, tag, msg, t);
	}

	public static void error(String tag, String msg) {
		WnsLog2.log(16, tag, msg, null);
	}

	public static void error(String tag, String msg, Throwable t) {
		WnsLog2.log(16, tag, msg, t);
	}

	public static void exception(String tag, String msg, Throwable t) {
		WnsLog2.log(16, tag, msg, t);
	}

	/**
	 * The log files of the day of endTime merged and zipped next to the log directory; null when
	 * no logger is set.
	 */
	public static File getLogFile(long endTime, long span) {
		WnsLog2 logger = WnsLog2.current();
		if (logger == null || logger.getLogConfig() == null) {
			return null;
		}
		logger.flushLog();
		File dir = logger.getLogConfig().getRootDir();
		File out = new File(dir.getParentFile(), "upload");
		out.mkdirs();
		return new LogArchiver(logger.getLogConfig()).archiveRange(endTime, out, true);
	}
}
