package com.tencent.albummanage.util;

import android.os.SystemClock;

/**
 * 防止连续点击：两次点击间隔不足 INTERVAL 毫秒时后一次被视为快速点击；记录点击来源，使刚刚点过的
 * 来源在 INTERVAL 内挡住其他按钮。
 */
public final class ClickGuard
{
	static final long INTERVAL = 500;

	private static long lastClickTime = -INTERVAL;

	private static String source;

	private static long sourceTime;

	private ClickGuard()
	{
	}

	/** True when the last accepted click was less than INTERVAL ago; otherwise this click is accepted. */
	public static synchronized boolean isFastClick()
	{
		long now = SystemClock.uptimeMillis();
		if (now - lastClickTime < INTERVAL)
			return true;
		lastClickTime = now;
		return false;
	}

	public static boolean isFastDoubleClick()
	{
		return isFastClick();
	}

	public static boolean isRepeatedClick()
	{
		return isFastClick();
	}

	/** Notes that a click of the given source is under way. */
	public static synchronized void record(String clickSource)
	{
		source = clickSource;
		sourceTime = SystemClock.uptimeMillis();
	}

	public static void setClickSource(String clickSource)
	{
		record(clickSource);
	}

	/** True while a click of that source, noted less than INTERVAL ago, has not been cleared. */
	public static synchronized boolean isBlocked(String clickSource)
	{
		return clickSource != null && clickSource.equals(source) && SystemClock.uptimeMillis() - sourceTime < INTERVAL;
	}

	public static synchronized void clear()
	{
		source = null;
	}
}
