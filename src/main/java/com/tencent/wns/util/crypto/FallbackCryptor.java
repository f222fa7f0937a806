package com.tencent.wns.util.crypto;

/**
 * Encrypt types 0 and unknown: keyed by the key shared by the application and its access server.
 */
public class FallbackCryptor extends AesCipher {
	public static final byte[] APP_KEY = "albummanage.wns.appkey".getBytes();

	public FallbackCryptor() {
		super(APP_KEY);
	}
}
