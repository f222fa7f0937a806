package com.tencent.wns.util.crypto;

import android.content.Context;

/**
 * Local storage cipher keyed by the package and the account (A2 rows, B2 rows of versions 9-15).
 */
public class UinKeyCipher extends AesCipher {
	public UinKeyCipher(Context context, String uin) {
		super(((context == null ? "wns" : context.getPackageName()) + "#" + uin).getBytes());
	}
}
