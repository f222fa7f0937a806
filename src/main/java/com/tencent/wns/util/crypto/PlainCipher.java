package com.tencent.wns.util.crypto;

/**
 * Encrypt type 2: the data passes unchanged (handshake, first logins).
 */
public class PlainCipher implements Cryptor {
	@Override
	public byte[] encrypt(byte[] data) {
		return data;
	}

	@Override
	public byte[] decrypt(byte[] data) {
		return data;
	}
}
