package com.tencent.base.os;

import com.tencent.base.os.info.NetworkInfo2;

/**
 * The wns client's name for {@link NetworkInfo2}.
 */
public final class NetworkState extends NetworkInfo2
{
	private NetworkState()
	{
	}
}
