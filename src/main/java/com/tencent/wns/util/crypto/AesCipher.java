package com.tencent.wns.util.crypto;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/CBC/PKCS5 keyed by the MD5 of the given key bytes; a random IV leads the cipher text.
 * The other ciphers of this package are this one with their own keys.
 */
public class AesCipher implements Cryptor {

	/** Key of the local ticket storage (SqliteTicketStorage version 17). */
	private static final byte[] STORAGE_KEY = "wns.ticket.storage.v17".getBytes();

	private final byte[] key;

	public AesCipher() {
		this(STORAGE_KEY);
	}

	public AesCipher(byte[] key) {
		this.key = key == null ? null : digest(key);
	}

	static byte[] digest(byte[] key) {
		try {
			return MessageDigest.getInstance("MD5").digest(key);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public byte[] encrypt(byte[] data) {
		if (data == null || key == null) {
			return null;
		}
		try {
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			byte[] body = cipher.doFinal(data);
			byte[] out = new byte[16 + body.length];
			System.arraycopy(iv, 0, out, 0, 16);
			System.arraycopy(body, 0, out, 16, body.length);
			return out;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public byte[] decrypt(byte[] data) {
		if (data == null || key == null || data.length < 32 || data.length % 16 != 0) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
			return cipher.doFinal(data, 16, data.length - 16);
		} catch (Exception e) {
			return null;
		}
	}
}
