/*
 * Logger that sends entries to Android logcat. It picks the Log method from the level bit and puts
 * the thread name in brackets before the message.
 */
package com.tencent.base.filelog;

import android.util.Log;

/**
 * 默认的Logcat日志记录器
 * */

public final class LogcatLogger extends AbstractLogger
{

	/**
	 * Shared instance; TraceLogger creates its own logger rather than using this one.
	 */
	public static final LogcatLogger INSTANCE = new LogcatLogger(); 
	
	@Override
	protected void log(int level, String threadName, long time, String tag, String msg, Throwable e)
	{
		switch (level)
		{
		case 1: // verbose
			Log.v(tag, "[" + threadName + "]" + msg, e);
			break;
		case 2: // debug
			Log.d(tag, "[" + threadName + "]" + msg, e);
			break;
		case 4: // info
			Log.i(tag, "[" + threadName + "]" + msg, e);
			break;
		case 8: // warn
			Log.w(tag, "[" + threadName + "]" + msg, e);
			break;
		case 16: // error
			Log.e(tag, "[" + threadName + "]" + msg, e);
			break;
		// Assert-level entries are written as errors; level values missing from this switch are
		// dropped.
		case 32: // assert
			Log.e(tag, "[" + threadName + "]" + msg, e);
			break;
		}
	}

}
