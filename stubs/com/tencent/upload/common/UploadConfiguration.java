// Stand-in for the upload SDK (com.tencent.upload), written for this project from its callers.
package com.tencent.upload.common;

import com.tencent.base.os.info.NetworkInfo2;
import com.tencent.base.os.info.NetworkType;

/**
 * The network as the upload service sees it.
 */
public final class UploadConfiguration {

	/** 0 no network, 1 Wi-Fi or cable, 2 a weak (2G) mobile network, 3 another mobile network. */
	public static int getCurrentNetworkCategory() {
		if (!NetworkInfo2.isAvailable()) {
			return 0;
		}
		NetworkType type = NetworkInfo2.getNetworkType();
		if (type == NetworkType.MOBILE_2G) {
			return 2;
		}
		return type.isMobile() ? 3 : 1;
	}

	private UploadConfiguration() {
	}
}
