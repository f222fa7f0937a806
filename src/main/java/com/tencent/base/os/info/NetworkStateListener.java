package com.tencent.base.os.info;

public interface NetworkStateListener
{
	/** @param last null before the first reading */
	void onNetworkStateChanged(NetworkStatus last, NetworkStatus current);
}
