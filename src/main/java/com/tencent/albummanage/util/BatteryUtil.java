package com.tencent.albummanage.util;

import android.content.Context;

/**
 * Starts the battery watch of BatteryLevelManager with a threshold, and adds its listener.
 */
public final class BatteryUtil
{
	private BatteryUtil()
	{
	}

	/** @param threshold percentage the level must exceed to count as enough power */
	public static void init(Context context, int threshold)
	{
		BatteryLevelManager.setLowBatteryThreshold(threshold);
		BatteryLevelManager.register(context, AppSettings.getInstance().isAutoStopInLowpower());
	}

	public static void setBatteryLevelListener(BatteryLevelListener listener)
	{
		BatteryLevelManager.addListener(listener);
	}
}
