package com.tencent.wns.log;

import com.tencent.base.filelog.LogArchiver;

import java.io.File;

/**
 * Static log facade of the WNS service side: the app's Logger (lines go through WnsLog2), with
 * the WNS names of its levels and the log archive.
 */
public class WnsLog extends com.tencent.albummanage.util.Logger {

	public static void infoWithThrowable(String tag, String msg, Throwable t) {
		info(tag, msg, t);
	}

	public static void exception(String tag, String msg, Throwable t) {
		error(tag, msg, t);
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
		logger.flushLogAndWait();
		File dir = logger.getLogConfig().getRootDir();
		File out = new File(dir.getParentFile(), "upload");
		out.mkdirs();
		return new LogArchiver(logger.getLogConfig()).archiveRange(endTime, out, true);
	}
}
