/*
 * Closes a Closeable, ignoring null and any exception from close.
 */
package com.tencent.base.util;

import java.io.Closeable;

public final class IoUtil
{
	private IoUtil()
	{
	}

	public static void closeQuietly(Closeable c)
	{
		if (c == null)
			return;
		try
		{
			c.close();
		}
		catch (Exception e)
		{
		}
	}
}
