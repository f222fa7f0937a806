/*
 * Feeds fake connectivity to the app through Robolectric and reads the result back through
 * NetworkState, NetworkInfo2 and NetworkManager's string names. connect() sets the active network
 * on the shadow ConnectivityManager, broadcasts CONNECTIVITY_ACTION and idles the main looper.
 * NetworkInfo2.update() is called once to seed the starting network. In the listener test this
 * happens before any listener is attached, so the first recorded change starts from 2G.
 */
package com.tencent.albummanage.util.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.tencent.base.AppContext;
import com.tencent.base.os.NetworkState;
import com.tencent.base.os.info.NetworkInfo2;
import com.tencent.base.os.info.NetworkStateListener;
import com.tencent.base.os.info.NetworkStatus;
import com.tencent.base.os.info.NetworkType;
import com.tencent.base.os.info.ServiceProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A connectivity change reaches the app's listeners as network names ("wifi", "none" ...) and the
 * database service's listener as states; the wns client reads type, APN and operator.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkStateTest
{
	private Application app;

	/**
	 * The framework ConnectivityManager; connect() sets the active network on its shadow.
	 */
	private ConnectivityManager cm;

	@Before
	public void setUp()
	{
		app = RuntimeEnvironment.getApplication();
		// AppContext gets the Robolectric application before any network code reads it.
		AppContext.init(app);
		cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	private void connect(int type, int subtype, String apn)
	{
		// A negative type means no network: null is installed as the active info.
		NetworkInfo info = null;
		if (type >= 0)
		{
			info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
			// The APN travels in NetworkInfo's extra info, as the APN assertions below expect.
			shadowOf(info).setExtraInfo(apn);
		}
		shadowOf(cm).setActiveNetworkInfo(info);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The broadcast is delivered on the main looper, so without idling it the receivers would
		// not yet have run when the asserts read the state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void mobileApnGivesTypeProviderAndWap()
	{
		// EDGE is a 2G subtype; with the CMWAP access point the test expects MOBILE_2G, a wap
		// connection and CHINA_MOBILE as provider.
		connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, "CMWAP");
		NetworkInfo2.update();
		assertEquals(NetworkType.MOBILE_2G, NetworkState.getNetworkType());
		assertTrue(NetworkState.isMobile());
		assertTrue(NetworkState.isWap());
		// The upper-case APN is reported in lower case.
		assertEquals("cmwap", NetworkState.getAccessPointName());
		assertEquals(ServiceProvider.CHINA_MOBILE, NetworkState.getServiceProvider());

		// No update() here: the broadcast alone has to refresh NetworkInfo2, since the next
		// asserts read the LTE state.
		connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, "3gnet");
		assertEquals(NetworkType.MOBILE_4G, NetworkInfo2.getNetworkType());
		assertFalse(NetworkInfo2.isWap());
		assertEquals(ServiceProvider.CHINA_UNICOM, NetworkInfo2.getProvider(true));
	}

	@Test
	public void changesReachTheAppListeners()
	{
		connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS, "cmnet");
		NetworkInfo2.update();
		// NetworkManager is set up only once the 2G state is in place, so its first "before" name
		// is 2g.
		NetworkManager.init(app);

		final List<String> names = new ArrayList<String>();
		OnNetworkChangeListener listener = new OnNetworkChangeListener()
		{
			@Override
			public void onNetworkChanged(String before, String after)
			{
				names.add(before + ">" + after);
			}
		};
		NetworkManager.addListener(listener);
		final List<NetworkStatus> states = new ArrayList<NetworkStatus>();
		NetworkInfo2.addListener(new NetworkStateListener()
		{
			@Override
			public void onNetworkStateChanged(NetworkStatus last, NetworkStatus current)
			{
				states.add(last);
				states.add(current);
			}
		});

		// Switching to wifi fires both listeners once: names gets 2g>wifi, states gets MOBILE_2G
		// then WIFI.
		connect(ConnectivityManager.TYPE_WIFI, 0, null);
		assertTrue(NetworkInfo2.isWifi());
		assertEquals("wifi", NetworkManager.getNetworkType());
		// the same network again is no change
		connect(ConnectivityManager.TYPE_WIFI, 0, null);
		// Losing the network adds wifi>none and a second pair of states. Together with the
		// repeated wifi connect adding nothing, this leaves exactly four states.
		connect(-1, 0, null);
		assertFalse(NetworkInfo2.isAvailable());
		assertEquals("none", NetworkManager.getNetworkType());
		// Removed before the final asserts, so no later change reaches this listener.
		NetworkManager.removeListener(listener);

		assertEquals("[2g>wifi, wifi>none]", names.toString());
		assertEquals(4, states.size());
		assertEquals(NetworkType.MOBILE_2G, states.get(0).getType());
		assertEquals(NetworkType.WIFI, states.get(1).getType());
		assertEquals(NetworkType.NONE, states.get(3).getType());
		// With no active network there is no APN, so the name is null.
		assertNull(NetworkState.getApnName());
	}
}
