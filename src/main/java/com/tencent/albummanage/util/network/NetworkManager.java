/*
 * Tracks the current network type as a name and passes changes on to registered listeners. init
 * must run for updates to flow. It seeds current from NetworkInfo2 and registers one state
 * listener, which updates current on each change and notifies listeners only when the name
 * differs. Before init, getNetworkType asks NetworkInfo2 directly.
 */
package com.tencent.albummanage.util.network;

import android.content.Context;

import com.tencent.base.AppContext;
import com.tencent.base.os.info.NetworkInfo2;
import com.tencent.base.os.info.NetworkStateListener;
import com.tencent.base.os.info.NetworkStatus;
import com.tencent.base.os.info.NetworkType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络类型变化的监听入口，类型以名字表示："wifi"、"2g"、"3g"、"4g"、"ethernet"、"other"、"none"。
 */
public final class NetworkManager
{
	/**
	 * Copy-on-write, so listeners can be added or removed while a change is being dispatched
	 * without disturbing the iteration.
	 */
	private static final List<NetworkChangeListener> listeners = new CopyOnWriteArrayList<NetworkChangeListener>();

	/**
	 * Volatile because the state callback writes it and any thread may read it.
	 */
	private static volatile String current = "none";

	private static boolean initialized;

	private NetworkManager()
	{
	}

	public static synchronized void init(Context context)
	{
		// Repeated calls return here, so only one state listener is ever registered.
		if (initialized)
			return;
		initialized = true;
		if (AppContext.getContext() == null)
			AppContext.init(context);
		current = nameOf(NetworkInfo2.getCurrent().getType());
		NetworkInfo2.addListener(new NetworkStateListener()
		{
			@Override
			public void onNetworkStateChanged(NetworkStatus last, NetworkStatus now)
			{
				String before = current;
				String after = nameOf(now.getType());
				current = after;
				// A change from 3g to 4g notifies listeners, but a status change that stays at
				// "wifi" does not.
				if (!after.equals(before))
				{
					for (NetworkChangeListener l : listeners)
						l.onNetworkChanged(before, after);
				}
			}
		});
	}

	static String nameOf(NetworkType type)
	{
		switch (type)
		{
		case WIFI:
			return "wifi";
		case MOBILE_2G:
			return "2g";
		case MOBILE_3G:
			return "3g";
		case MOBILE_4G:
			return "4g";
		case ETHERNET:
			return "ethernet";
		case OTHERS:
			return "other";
		// Any type not listed above is reported as "none".
		default:
			return "none";
		}
	}

	public static String getNetworkType()
	{
		return initialized ? current : nameOf(NetworkInfo2.getNetworkType());
	}

	public static void addListener(NetworkChangeListener listener)
	{
		// Null and duplicate listeners are ignored, so each listener hears a change only once.
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public static void removeListener(NetworkChangeListener listener)
	{
		listeners.remove(listener);
	}
}
