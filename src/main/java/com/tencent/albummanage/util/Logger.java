/*
 * Static front for logging. Each public method fixes one level constant and passes tag, message
 * and an optional throwable to the private four-argument log, which is the only method that calls
 * WnsLog2. Changing the sink therefore means changing a single line.
 */
package com.tencent.albummanage.util;

import com.tencent.wns.log.WnsLog2;

/**
 * 应用的日志入口：写到 logcat，并在日志文件就绪后写进应用的日志文件（反馈时随邮件发送）。
 * Levels are the bits 1 verbose, 2 debug, 4 info, 8 warn, 16 error; every name of a level below
 * hands on to log(level, ...).
 */
public class Logger
{
	/**
	 * Each level is its own power of two, and the bit itself is what gets passed on; for example,
	 * WARN passes 8 and ERROR passes 16.
	 */
	private static final int VERBOSE = 1, DEBUG = 2, INFO = 4, WARN = 8, ERROR = 16;

	/**
	 * The constructor is protected, not private, so the class can be subclassed even though it
	 * holds no instance state and every method is static.
	 */
	protected Logger()
	{
	}

	/**
	 * This is the single funnel that every public overload reaches.
	 */
	private static void log(int level, String tag, String msg, Throwable t)
	{
		WnsLog2.log(level, tag, msg, t);
	}

	/**
	 * The one-letter names and the long names are interchangeable. Two-argument forms pass a null
	 * throwable.
	 */
	public static void v(String tag, String msg) { log(VERBOSE, tag, msg, null); }
	public static void verbose(String tag, String msg) { log(VERBOSE, tag, msg, null); }
	public static void verbose(String tag, String msg, Throwable t) { log(VERBOSE, tag, msg, t); }
	/**
	 * trace has no level of its own and writes at the verbose level.
	 */
	public static void trace(String tag, String msg) { log(VERBOSE, tag, msg, null); }

	public static void d(String tag, String msg) { log(DEBUG, tag, msg, null); }
	public static void d(String tag, String msg, Throwable t) { log(DEBUG, tag, msg, t); }
	public static void debug(String tag, String msg) { log(DEBUG, tag, msg, null); }
	public static void logDebug(String tag, String msg) { log(DEBUG, tag, msg, null); }
	/**
	 * a writes at the debug level, not at a separate level.
	 */
	public static void a(String tag, String msg) { log(DEBUG, tag, msg, null); }

	public static void i(String tag, String msg) { log(INFO, tag, msg, null); }
	public static void i(String tag, String msg, Throwable t) { log(INFO, tag, msg, t); }
	public static void info(String tag, String msg) { log(INFO, tag, msg, null); }
	public static void info(String tag, String msg, Throwable t) { log(INFO, tag, msg, t); }
	/**
	 * This public two-parameter log never clashes with the private four-parameter one, because the
	 * arity differs. It writes at the info level.
	 */
	public static void log(String tag, String msg) { log(INFO, tag, msg, null); }
	public static void logInfo(String tag, String msg) { log(INFO, tag, msg, null); }

	public static void w(String tag, String msg) { log(WARN, tag, msg, null); }
	public static void w(String tag, String msg, Throwable t) { log(WARN, tag, msg, t); }
	public static void warn(String tag, String msg) { log(WARN, tag, msg, null); }
	public static void warn(String tag, String msg, Throwable t) { log(WARN, tag, msg, t); }
	public static void warning(String tag, String msg) { log(WARN, tag, msg, null); }
	public static void logWarning(String tag, String msg) { log(WARN, tag, msg, null); }

	public static void e(String tag, String msg) { log(ERROR, tag, msg, null); }
	public static void e(String tag, String msg, Throwable t) { log(ERROR, tag, msg, t); }
	public static void error(String tag, String msg) { log(ERROR, tag, msg, null); }
	public static void error(String tag, String msg, Throwable t) { log(ERROR, tag, msg, t); }
}
