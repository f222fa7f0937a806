package com.tencent.base.os;

/**
 * The wns client's name for {@link WifiHelper}.
 */
public final class WifiState extends WifiHelper
{
	private WifiState()
	{
	}
}
