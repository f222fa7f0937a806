package com.tencent.albummanage.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 统计数据：计数、请求结果和分步耗时。每条记录写进应用自己的日志，不向外发送。
 */
public final class StatReporter
{
	private static final String TAG = "StatReporter";

	/** Start time of each timed id, set by reportStart and cleared by reportEnd. */
	private static final ConcurrentHashMap<String, Long> startTimes = new ConcurrentHashMap<String, Long>();

	private StatReporter()
	{
	}

	public static void report(String id, long value)
	{
		Logger.i(TAG, id + " value=" + value);
	}

	public static void report(String id, String subId, int value)
	{
		Logger.i(TAG, id + "/" + subId + " value=" + value);
	}

	public static void report(String id, int key, long value)
	{
		Logger.i(TAG, id + " [" + key + "]=" + value);
	}

	/** One request: result 1 success, 2 and up failures; code is the error code. */
	public static void report(String domain, String command, int result, int code, long elapsed, int count)
	{
		Logger.i(TAG, domain + " " + command + " result=" + result + " code=" + code + " elapsed=" + elapsed + "ms count=" + count);
	}

	public static void reportStart(String id, long time)
	{
		startTimes.put(id, time);
		Logger.i(TAG, id + " start");
	}

	/**
	 * Records how long after reportStart the step was reached.
	 *
	 * @return the elapsed time, or -1 when the id was not started
	 */
	public static long reportStep(String id, int step, long time)
	{
		Long start = startTimes.get(id);
		long elapsed = start == null ? -1 : time - start;
		Logger.i(TAG, id + " step " + step + " +" + elapsed + "ms");
		return elapsed;
	}

	public static long markTime(String id, int step, long time)
	{
		return reportStep(id, step, time);
	}

	/** Records the last step and ends the timing of the id. */
	public static long reportEnd(String id, int step, long time)
	{
		long elapsed = reportStep(id, step, time);
		startTimes.remove(id);
		return elapsed;
	}
}
