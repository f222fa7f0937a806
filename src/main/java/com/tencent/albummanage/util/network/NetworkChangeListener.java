package com.tencent.albummanage.util.network;

public interface NetworkChangeListener
{
	/** Network names as NetworkManager.getNetworkType gives them, e.g. "wifi" -> "none". */
	void onNetworkChanged(String before, String after);
}
