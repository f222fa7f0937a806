package com.tencent.base.os.info;

/**
 * Obfuscated name of {@link NetworkInfo2}; a(j) is addListener.
 */
public final class d extends NetworkInfo2
{
	private d()
	{
	}

	public static void a(final j listener)
	{
		addListener(new NetworkStateListener()
		{
			@Override
			public void onNetworkStateChanged(NetworkStatus last, NetworkStatus current)
			{
				listener.onNetworkStateChanged(last == null ? null : new i(last), new i(current));
			}
		});
	}
}
