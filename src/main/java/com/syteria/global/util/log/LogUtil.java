package com.syteria.global.util.log;

/**
 * Another name of {@link Logger}.
 */
public final class LogUtil extends Logger
{
	private LogUtil()
	{
	}
}
