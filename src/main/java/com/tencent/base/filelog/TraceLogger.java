/*
 * Static logging entry point that forwards each call to one delegate logger, which starts out as a
 * LogcatLogger. Each level method stamps the entry with the caller's thread name and the current
 * time, then passes the level bit to record: 1 verbose, 2 debug, 4 info, 8 warn, 16 error.
 */
package com.tencent.base.filelog;

/**
 * 提供全局的 Log 入口
 * */
public class TraceLogger
{
	/**
	 * Volatile so that every thread sees the latest delegate; while it is null, calls are dropped.
	 */
	private static volatile AbstractLogger delegate;

	static
	{
		delegate = new LogcatLogger();
	}

	public static void verbose(String tag, String msg)
	{
		// The two-argument overloads pass a null throwable.
		verbose(tag, msg, null);
	}

	public static void verbose(String tag, String msg, Throwable throwable)
	{
		if (delegate != null)
			delegate.record(1, Thread.currentThread().getName(), System.currentTimeMillis(), tag, msg, throwable);
	}

	public static void debug(String tag, String msg)
	{
		debug(tag, msg, null);
	}

	public static void debug(String tag, String msg, Throwable throwable)
	{
		if (delegate != null)
			delegate.record(2, Thread.currentThread().getName(), System.currentTimeMillis(), tag, msg, throwable);
	}

	public static void info(String tag, String msg)
	{
		info(tag, msg, null);
	}

	public static void info(String tag, String msg, Throwable throwable)
	{
		if (delegate != null)
		{
			delegate.record(4, Thread.currentThread().getName(), System.currentTimeMillis(), tag, msg, throwable);
		}
	}

	public static void warn(String tag, String msg)
	{
		warn(tag, msg, null);
	}

	public static void warn(String tag, String msg, Throwable throwable)
	{
		if (delegate != null)
			delegate.record(8, Thread.currentThread().getName(), System.currentTimeMillis(), tag, msg, throwable);
	}

	public static void error(String tag, String msg)
	{
		error(tag, msg, null);
	}

	public static void error(String tag, String msg, Throwable throwable)
	{
		if (delegate != null)
			delegate.record(16, Thread.currentThread().getName(), System.currentTimeMillis(), tag, msg, throwable);
	}
}
