package com.tencent.base.os.info;

/**
 * Obfuscated name of {@link NetworkStateListener}, registered through {@link d#a(j)}.
 */
public interface j
{
	void onNetworkStateChanged(i last, i current);
}
