/*
 * Checks that BufferedCipherInputStream gives exactly the bytes of a single Cipher.doFinal call.
 * It does this when encrypting, when decrypting and for empty input, with buffer sizes that do and
 * do not line up with the 8-byte DES block. Each stream and each reference result gets its own
 * cipher from the helper.
 */
package com.tencent.albummanage.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/** The private album's files are DES-encrypted through this stream; it must match the cipher exactly. */
public class BufferedCipherInputStreamTest
{
	/**
	 * Builds a DES/CBC cipher from a fixed key and IV, so encrypt and decrypt instances made
	 * separately match each other.
	 */
	private static Cipher cipher(int mode) throws Exception
	{
		Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
		c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("12345678".getBytes("UTF-8"))),
				new IvParameterSpec(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }));
		return c;
	}

	private static byte[] drain(InputStream in) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] block = new byte[1024];
		int r;
		// Ends on -1 at end of stream; a read returning 0 would also end the loop.
		while ((r = in.read(block)) > 0)
			out.write(block, 0, r);
		in.close();
		return out.toByteArray();
	}

	@Test
	public void encryptsLikeTheCipherAndDecryptsBack() throws Exception
	{
		byte[] plain = new byte[5000];
		for (int i = 0; i < plain.length; i++)
			plain[i] = (byte) (i * 31);
		// Reference ciphertext: 5000 is already a multiple of 8, so PKCS5 adds a whole padding
		// block, giving 5008 bytes.
		byte[] expected = cipher(Cipher.ENCRYPT_MODE).doFinal(plain);

		byte[] encrypted = drain(new BufferedCipherInputStream(new ByteArrayInputStream(plain), cipher(Cipher.ENCRYPT_MODE), 1024));
		assertArrayEquals(expected, encrypted);

		// 333 is not a multiple of 8, so block edges fall inside the stream's buffer while
		// decrypting.
		byte[] decrypted = drain(new BufferedCipherInputStream(new ByteArrayInputStream(encrypted), cipher(Cipher.DECRYPT_MODE), 333));
		assertArrayEquals(plain, decrypted);

		// Even empty input encrypts to one full padding block, which the stream must still emit.
		byte[] empty = drain(new BufferedCipherInputStream(new ByteArrayInputStream(new byte[0]), cipher(Cipher.ENCRYPT_MODE), 64));
		assertArrayEquals(cipher(Cipher.ENCRYPT_MODE).doFinal(new byte[0]), empty);
	}
}
