package com.tencent.base.os;

/**
 * The album's name for {@link Native}.
 */
public final class NativeForAlbum extends Native
{
	private NativeForAlbum()
	{
	}
}
