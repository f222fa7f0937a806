package com.tencent.wns.util.crypto;

/**
 * A cipher of packet bodies and stored tickets; both methods return null when the data cannot be
 * processed (a wrong key, for example).
 */
public interface Cryptor {
	byte[] encrypt(byte[] data);

	byte[] decrypt(byte[] data);
}
