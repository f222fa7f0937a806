/*
 * Maps APN names to access points and the carrier each belongs to.
 */
package com.tencent.base.os.info;

/**
 * 移动网络的接入点（APN）及其运营商。
 */
public enum AccessPoint
{
	NONE("none", ServiceProvider.NONE),
	CMNET("cmnet", ServiceProvider.CHINA_MOBILE),
	CMWAP("cmwap", ServiceProvider.CHINA_MOBILE),
	UNINET("uninet", ServiceProvider.CHINA_UNICOM),
	UNIWAP("uniwap", ServiceProvider.CHINA_UNICOM),
	NET_3G("3gnet", ServiceProvider.CHINA_UNICOM),
	WAP_3G("3gwap", ServiceProvider.CHINA_UNICOM),
	CTNET("ctnet", ServiceProvider.CHINA_TELECOM),
	CTWAP("ctwap", ServiceProvider.CHINA_TELECOM);

	private final String name;

	private final ServiceProvider provider;

	AccessPoint(String name, ServiceProvider provider)
	{
		this.name = name;
		this.provider = provider;
	}

	/**
	 * Gives the lowercase APN text such as "cmnet", unlike the enum's name(), which gives "CMNET".
	 */
	public String getName()
	{
		return name;
	}

	public ServiceProvider getProvider()
	{
		return provider;
	}

	/** The access point of an APN name, ignoring case; null when the name is not a known one. */
	public static AccessPoint forName(String apn)
	{
		if (apn == null)
			return null;
		for (AccessPoint ap : values())
		{
			// The match is trimmed and case-insensitive, so " CMWAP " finds CMWAP.
			if (ap.name.equalsIgnoreCase(apn.trim()))
				return ap;
		}
		// Unknown names give null, not NONE; NONE is returned only for "none".
		return null;
	}
}
