package com.tencent.base.os;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.tencent.base.AppContext;

/**
 * 当前 Wi-Fi 连接的信息。
 */
public class WifiHelper
{
	protected WifiHelper()
	{
	}

	private static WifiInfo info()
	{
		try
		{
			WifiManager wm = (WifiManager) AppContext.getSystemService(Context.WIFI_SERVICE);
			return wm == null ? null : wm.getConnectionInfo();
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	public static String getWifiInfo()
	{
		WifiInfo info = info();
		return info == null ? "N/A" : info.toString();
	}

	/** The BSSID of the access point, which tells Wi-Fi networks apart; null when not on Wi-Fi. */
	public static String getNetworkId()
	{
		WifiInfo info = info();
		return info == null ? null : info.getBSSID();
	}

	/** Signal level 0..4, or -1 when unknown. */
	public static int getSignalLevel()
	{
		WifiInfo info = info();
		return info == null ? -1 : WifiManager.calculateSignalLevel(info.getRssi(), 5);
	}
}
