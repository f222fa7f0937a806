package com.tencent.albummanage.util;

/**
 * Broadcast actions of the backup settings.
 */
public final class ConstantsSdCardBackup
{
	/** Low-power alerting on / off; BatteryLevelManager listens for these. */
	public static final String NOTIFY_POWERLOW_ALERT = BatteryLevelManager.ACTION_POWER_ALERT;

	public static final String NOTIFY_POWERLOW_NOALERT = BatteryLevelManager.ACTION_POWER_NOALERT;

	private ConstantsSdCardBackup()
	{
	}
}
