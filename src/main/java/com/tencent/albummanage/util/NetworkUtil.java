/*
 * Reports whether Wi-Fi is connected by querying NetworkInfo2 on every call, with no caching.
 */
package com.tencent.albummanage.util;

import com.tencent.base.os.info.NetworkInfo2;

public final class NetworkUtil
{
	private NetworkUtil()
	{
	}

	public static boolean isWifiConnected()
	{
		return NetworkInfo2.isWifi();
	}
}
