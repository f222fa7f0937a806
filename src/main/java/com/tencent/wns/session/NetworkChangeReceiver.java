/*
 * Reacts to connectivity broadcasts for the SessionManager. When a connected network of a
 * different type from the last one appears, it drops the current connection, restarts domain
 * resolution and reopens the session for the manager's uin. Losing the network, or failing to read
 * it, only resets the remembered type and clears the report manager's network.
 */
package com.tencent.wns.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.base.AppContext;
import com.tencent.base.os.NetworkState;
import com.tencent.base.os.WifiHelper;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.network.DomainManager;
import com.tencent.wns.report.ReportManager;

class NetworkChangeReceiver extends BroadcastReceiver
{
	/**
	 * -1 stands for no connected network, so the first connection of any type counts as a change.
	 */
	private int lastNetworkType = -1;

	final SessionManager sessionManager;

	NetworkChangeReceiver(final SessionManager sessionManager)
	{
		this.sessionManager = sessionManager;
	}

	@Override
	public void onReceive(Context context, final Intent intent)
	{
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
		{
			try
			{
				if (sessionManager.connectivityManager == null)
				{
					sessionManager.connectivityManager = (ConnectivityManager) AppContext
							.getSystemService(Context.CONNECTIVITY_SERVICE);
				}

				NetworkInfo networkInfo = sessionManager.connectivityManager.getActiveNetworkInfo();
				WnsLog.info("SessionManager", "NetworkChangeReceiver " + networkInfo);
				if (NetworkState.isAvailable() && NetworkState.isWifi())
				{
					WnsLog.info("SessionManager", "WIFI info : " + WifiHelper.getWifiInfo());
				}
				if ((networkInfo != null) && networkInfo.isConnected())
				{
					// Broadcasts for the same network type are ignored, so a repeated event does
					// not tear down a working connection.
					if (lastNetworkType != networkInfo.getType())
					{
						// 网络类型发生变化，先断开连接
						sessionManager.disconnect(true);
						// Cleared because openSession follows at once; otherwise SessionHandler's
						// detect pass could call connect again once the send buffer empties.
						sessionManager.needReconnect = false;

						// 当网络变化包括网络的转向时（如由 Wifi 连接切换为移动网络）
						DomainManager.Instance().startResolve();

						// 网络连通：开始连接
						sessionManager.openSession(sessionManager.uin);

						lastNetworkType = networkInfo.getType();
					}
				}
				else
				{
					lastNetworkType = -1;

					ReportManager.getInstance().updateNetwork(null);
				}
			}
			catch (final Exception e)
			{
				lastNetworkType = -1;

				ReportManager.getInstance().updateNetwork(null);

				WnsLog.info("SessionManager", "Get networkInfo fail", e);
			}
		}
	}
}
