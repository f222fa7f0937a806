package com.tencent.base.os.info;

/**
 * Obfuscated name of {@link NetworkStatus}, used by the album's database service; c() is getType().
 */
public class i extends NetworkStatus
{
	public i(NetworkStatus status)
	{
		super(status);
	}

	public NetworkType c()
	{
		return getType();
	}
}
