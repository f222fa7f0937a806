/*
 * Immutable snapshot of the active network: its type, the lowercased APN on mobile networks, and
 * the provider. read builds it from ConnectivityManager and uses mobileType to pick the
 * generation. NetworkInfo2 compares snapshots with equals to decide whether to notify listeners,
 * so every field equals checks counts as a change.
 */
package com.tencent.base.os.info;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 某一时刻的网络状态：类型、APN 和运营商。
 */
public class NetworkStatus
{
	private final NetworkType type;

	private final String apnName;

	private final ServiceProvider provider;

	public NetworkStatus(NetworkType type, String apnName, ServiceProvider provider)
	{
		// Null type or provider become NONE, so their getters never return null and equals can
		// compare them by identity; only apnName may stay null.
		this.type = type == null ? NetworkType.NONE : type;
		this.apnName = apnName;
		this.provider = provider == null ? ServiceProvider.NONE : provider;
	}

	/**
	 * Copies the three fields; this is how NetworkState wraps a status.
	 */
	protected NetworkStatus(NetworkStatus other)
	{
		this(other.type, other.apnName, other.provider);
	}

	/**
	 * Reads the active network. Not connected gives NONE. On mobile the provider comes from the
	 * APN, or from the SIM when the APN is not a known one; other networks have provider NONE.
	 */
	static NetworkStatus read(ConnectivityManager cm, String simOperator)
	{
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// No active network, or one that is not yet connected, counts as NONE.
		if (info == null || !info.isConnected())
			return new NetworkStatus(NetworkType.NONE, null, ServiceProvider.NONE);
		switch (info.getType())
		{
		case ConnectivityManager.TYPE_WIFI:
			return new NetworkStatus(NetworkType.WIFI, null, ServiceProvider.NONE);
		case ConnectivityManager.TYPE_ETHERNET:
			return new NetworkStatus(NetworkType.ETHERNET, null, ServiceProvider.NONE);
		case ConnectivityManager.TYPE_MOBILE:
		case ConnectivityManager.TYPE_MOBILE_DUN:
		case ConnectivityManager.TYPE_MOBILE_HIPRI:
		case ConnectivityManager.TYPE_MOBILE_MMS:
		case ConnectivityManager.TYPE_MOBILE_SUPL:
			// Lowercased so AccessPoint lookups and NetworkInfo2.isWap match regardless of case;
			// for example "CMWAP" becomes "cmwap".
			String apn = info.getExtraInfo() == null ? null : info.getExtraInfo().toLowerCase();
			AccessPoint ap = AccessPoint.forName(apn);
			ServiceProvider sp = ap != null ? ap.getProvider() : ServiceProvider.fromOperator(simOperator);
			// The subtype gives the generation; for example NETWORK_TYPE_LTE gives MOBILE_4G.
			return new NetworkStatus(mobileType(info.getSubtype()), apn, sp);
		default:
			// Any other connected type, such as Bluetooth or VPN, is OTHERS with no APN or
			// provider.
			return new NetworkStatus(NetworkType.OTHERS, null, ServiceProvider.NONE);
		}
	}

	/** Generation of a TelephonyManager network type; an unknown subtype counts as 2G. */
	static NetworkType mobileType(int subtype)
	{
		switch (subtype)
		{
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
			return NetworkType.MOBILE_3G;
		case TelephonyManager.NETWORK_TYPE_LTE:
		// IWLAN is grouped with LTE and NR as 4G.
		case TelephonyManager.NETWORK_TYPE_IWLAN:
		case TelephonyManager.NETWORK_TYPE_NR:
			return NetworkType.MOBILE_4G;
		default:
			return NetworkType.MOBILE_2G;
		}
	}

	public NetworkType getType()
	{
		return type;
	}

	public boolean isAvailable()
	{
		return type != NetworkType.NONE;
	}

	public String getApnName()
	{
		return apnName;
	}

	public AccessPoint getAccessPoint()
	{
		return AccessPoint.forName(apnName);
	}

	public ServiceProvider getProvider()
	{
		return provider;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof NetworkStatus))
			return false;
		NetworkStatus s = (NetworkStatus) o;
		// Enums are compared by identity. Only instanceof is checked, so a NetworkState equals a
		// NetworkStatus with the same fields.
		return type == s.type && provider == s.provider && (apnName == null ? s.apnName == null : apnName.equals(s.apnName));
	}

	@Override
	public int hashCode()
	{
		// The provider is left out. Statuses that are equal still hash the same, so leaving it out
		// only weakens the spread.
		return type.hashCode() * 31 + (apnName == null ? 0 : apnName.hashCode());
	}

	@Override
	public String toString()
	{
		return "NetworkState[" + type + ", apn=" + apnName + ", provider=" + provider.getName() + "]";
	}
}
