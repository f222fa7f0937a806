package com.tencent.base.util;

public final class BitUtils
{
	private BitUtils()
	{
	}

	/** True when any bit of mask is set in value. */
	public static boolean isBitSet(int value, int mask)
	{
		return (value & mask) != 0;
	}

	public static boolean hasFlag(int flags, int flag)
	{
		return isBitSet(flags, flag);
	}
}
