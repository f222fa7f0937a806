package com.syteria.global;

/**
 * Source names on the event bus.
 */
public final class GlobalEvents
{
	/** Config changes; QzoneConfig posts code 1 when the server's config has changed. */
	public static final String CONFIG = "config";

	private GlobalEvents()
	{
	}
}
