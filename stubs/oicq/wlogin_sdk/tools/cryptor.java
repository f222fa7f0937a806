/*
 * Stand-in for the QQ sign-in SDK (wlogin): its symmetric cipher, here AES-128/CBC keyed by the
 * MD5 of the key, with the IV leading the data.
 */
package oicq.wlogin_sdk.tools;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class cryptor {
	/** null when the data does not decrypt with key. */
	public static byte[] decrypt(byte[] data, int offset, int length, byte[] key) {
		if (data == null || key == null || length < 32) {
			return null;
		}
		try {
			byte[] k = MessageDigest.getInstance("MD5").digest(key);
			Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(data, offset, 16));
			return c.doFinal(data, offset + 16, length - 16);
		} catch (Exception e) {
			return null;
		}
	}
}
