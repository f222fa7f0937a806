/*
 * Writes each report as one info log line, "key ret=code msg", under the Reporter tag.
 */
package com.syteria.global.report;

import com.tencent.albummanage.util.Logger;

/**
 * 组件库的统计入口：记录写进应用自己的日志，不向外发送。
 */
public class Reporter
{
	protected static final String TAG = "Reporter";

	public static void report(String key, int retCode, String msg)
	{
		Logger.i(TAG, key + " ret=" + retCode + " " + msg);
	}
}
