package com.tencent.wns.util.crypto;

import android.content.Context;

/**
 * Local storage cipher keyed by the application's package (ticket rows of version 8).
 */
public class AppKeyCipher extends AesCipher {
	public AppKeyCipher(Context context) {
		super((context == null ? "wns" : context.getPackageName()).getBytes());
	}
}
