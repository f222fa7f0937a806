package com.syteria.global.config;

/**
 * Another name of {@link QzoneConfig}.
 */
public final class ConfigManager extends QzoneConfig
{
	private ConfigManager()
	{
	}
}
