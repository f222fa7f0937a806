package com.tencent.base.os.info;

/**
 * The wns service's name for a {@link NetworkStatus}.
 */
public class NetworkState extends NetworkStatus
{
	public NetworkState(NetworkStatus status)
	{
		super(status);
	}
}
