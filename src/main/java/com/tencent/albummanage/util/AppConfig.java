package com.tencent.albummanage.util;

/**
 * Settings of the app that come from the server's config (global.config.AppConfig), with their
 * defaults.
 */
public final class AppConfig
{
	private static final AppConfig instance = new AppConfig();

	/** Battery percentage at or under which backup stops, unless the server config says otherwise. */
	static final int DEFAULT_BATTERY_THRESHOLD = 15;

	private AppConfig()
	{
	}

	public static AppConfig getInstance()
	{
		return instance;
	}

	/** "AlbummanagerSetting"/"batteryThreshold" of the server config, 15 when absent or not a number. */
	public int getBatteryThreshold()
	{
		String value = com.tencent.albummanage.global.config.AppConfig.getInstance().getValueOrDefault("AlbummanagerSetting",
				"batteryThreshold", null);
		try
		{
			return value == null ? DEFAULT_BATTERY_THRESHOLD : Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			return DEFAULT_BATTERY_THRESHOLD;
		}
	}
}
