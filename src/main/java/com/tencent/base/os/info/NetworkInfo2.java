/*
 * Keeps one process-wide NetworkStatus and answers static queries from it. Once AppContext has a
 * context, the first getCurrent or addListener call registers a receiver for connectivity
 * broadcasts. Each broadcast calls update, which reads the status again, swaps it in under the
 * class lock and tells listeners when it differs from the previous one. Queries use the cached
 * status and read the system themselves only while none is cached.
 */
package com.tencent.base.os.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.tencent.base.AppContext;
import com.tencent.base.os.ProxyConfig;
import com.tencent.base.os.WifiHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 当前网络状态的全局入口。状态在网络变化广播到达时重新读取，变化时通知监听者。
 */
public class NetworkInfo2
{
	/**
	 * Null until the first update. It is written under the class lock but read without it in
	 * getCurrent, hence volatile.
	 */
	private static volatile NetworkStatus current;

	/**
	 * Copy-on-write, so update can iterate while listeners add or remove themselves, even from
	 * inside a callback.
	 */
	private static final List<NetworkStateListener> listeners = new CopyOnWriteArrayList<NetworkStateListener>();

	/** The context the connectivity receiver is registered with. */
	private static volatile Context monitored;

	protected NetworkInfo2()
	{
	}

	/** Registers for connectivity changes once AppContext has a context. */
	private static void ensureMonitoring()
	{
		Context context = AppContext.getContext();
		// Fast path without the lock. With no context yet, no receiver is registered and the
		// status stays as first read until update is called directly; the same context means the
		// receiver is already registered.
		if (context == null || context == monitored)
			return;
		synchronized (NetworkInfo2.class)
		{
			// Checked again under the lock so that two threads that both passed the first test
			// register only one receiver.
			if (context == monitored)
				return;
			monitored = context;
			context.registerReceiver(new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context ctx, Intent intent)
				{
					update();
				}
			}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	/** Reads the network again; listeners hear of it when it differs from the last reading. */
	public static NetworkStatus update()
	{
		NetworkStatus last;
		// Read outside the lock so the system calls do not hold up other threads. The SIM operator
		// is read as well, so a mobile network with an unknown APN can still get a provider.
		NetworkStatus now = NetworkStatus.read((ConnectivityManager) AppContext.getSystemService(Context.CONNECTIVITY_SERVICE),
				getSimOperator());
		synchronized (NetworkInfo2.class)
		{
			last = current;
			current = now;
		}
		// On the first reading last is null, so equals fails and listeners hear of it with last
		// null. They are called outside the lock, on the thread that ran update.
		if (!now.equals(last))
		{
			for (NetworkStateListener l : listeners)
				l.onNetworkStateChanged(last, now);
		}
		return now;
	}

	public static NetworkStatus getCurrent()
	{
		ensureMonitoring();
		NetworkStatus s = current;
		// Reads the system itself only while no status is cached.
		return s != null ? s : update();
	}

	public static NetworkStatus getCurrentStatus()
	{
		return getCurrent();
	}

	public static void addListener(NetworkStateListener listener)
	{
		ensureMonitoring();
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public static void removeListener(NetworkStateListener listener)
	{
		listeners.remove(listener);
	}

	public static boolean isAvailable()
	{
		return getCurrent().isAvailable();
	}

	public static boolean isNetworkAvailable()
	{
		return isAvailable();
	}

	public static NetworkType getNetworkType()
	{
		return getCurrent().getType();
	}

	public static boolean isWifi()
	{
		return getNetworkType() == NetworkType.WIFI;
	}

	public static boolean isMobile()
	{
		return getNetworkType().isMobile();
	}

	public static boolean isEthernet()
	{
		return getNetworkType() == NetworkType.ETHERNET;
	}

	/** A mobile network through a WAP gateway APN (cmwap, uniwap, 3gwap, ctwap ...). */
	public static boolean isWap()
	{
		String apn = getApnName();
		// read lowercases the APN, so "CMWAP" matches too; isMobile is checked as well, so a
		// non-mobile status never counts as wap.
		return isMobile() && apn != null && apn.contains("wap");
	}

	public static String getApnName()
	{
		return getCurrent().getApnName();
	}

	/** The APN on mobile networks, "none" on any other. */
	public static String getAccessPointName()
	{
		NetworkStatus s = getCurrent();
		return s.getType().isMobile() && s.getApnName() != null ? s.getApnName() : AccessPoint.NONE.getName();
	}

	public static ServiceProvider getProvider()
	{
		return getCurrent().getProvider();
	}

	public static ServiceProvider getServiceProvider()
	{
		return getProvider();
	}

	/** @param byRoute true for the provider of the current route, false for the SIM's */
	public static ServiceProvider getProvider(boolean byRoute)
	{
		return byRoute ? getProvider() : getSimProvider();
	}

	public static ServiceProvider getSimProvider()
	{
		return ServiceProvider.fromOperator(getSimOperator());
	}

	/** The SIM's MCC+MNC, or "" when there is none. */
	public static String getSimOperator()
	{
		try
		{
			TelephonyManager tm = (TelephonyManager) AppContext.getSystemService(Context.TELEPHONY_SERVICE);
			String op = tm == null ? null : tm.getSimOperator();
			// A missing telephony service, a null operator or any RuntimeException while reading
			// all give "", which ServiceProvider.fromOperator maps to NONE.
			return op == null ? "" : op;
		}
		catch (RuntimeException e)
		{
			return "";
		}
	}

	public static int getWifiSignalStrength()
	{
		return WifiHelper.getSignalLevel();
	}

	public static boolean hasProxy()
	{
		return ProxyConfig.current.exists();
	}
}
