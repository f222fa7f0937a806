package com.syteria.global.util.log;

/**
 * Another name of {@link Logger}, with printException.
 */
public final class QZLog extends Logger
{
	private QZLog()
	{
	}

	public static void printException(Throwable e)
	{
		e("QZLog", String.valueOf(e), e);
	}
}
