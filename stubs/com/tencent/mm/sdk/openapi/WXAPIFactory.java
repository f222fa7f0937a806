/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk): makes the stand-in WeChat (StandInWXAPI).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new StandInWXAPI(context, appId);
	}

	private WXAPIFactory() {
	}
}
