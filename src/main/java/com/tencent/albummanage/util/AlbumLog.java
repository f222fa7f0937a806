package com.tencent.albummanage.util;

/**
 * Another name of {@link Logger}.
 */
public final class AlbumLog extends Logger
{
	private AlbumLog()
	{
	}
}
