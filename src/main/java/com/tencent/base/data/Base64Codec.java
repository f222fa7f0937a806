package com.tencent.base.data;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.zip.CRC32;

/**
 * Base64 编解码，以及协议打包用到的大端字节序读写小工具。
 */
public final class Base64Codec
{
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private Base64Codec()
	{
	}

	/** Base64 without line breaks; null gives "". */
	public static String encode(byte[] data)
	{
		return data == null ? "" : java.util.Base64.getEncoder().encodeToString(data);
	}

	public static String encodeToString(byte[] data)
	{
		return encode(data);
	}

	/** null or "" gives an empty array; malformed text gives null. */
	public static byte[] decode(String text)
	{
		if (text == null || text.length() == 0)
			return new byte[0];
		try
		{
			return java.util.Base64.getMimeDecoder().decode(text);
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
	}

	public static String bytesToString(byte[] data)
	{
		return data == null ? null : new String(data, UTF8);
	}

	public static int strToInt(String text, int defValue)
	{
		if (text == null)
			return defValue;
		try
		{
			return Integer.parseInt(text.trim());
		}
		catch (NumberFormatException e)
		{
			return defValue;
		}
	}

	public static int toInt(String text, int defValue)
	{
		return strToInt(text, defValue);
	}

	public static byte[] intToBytes(int v)
	{
		return new byte[] { (byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v };
	}

	public static byte[] shortToBytes(int v)
	{
		return new byte[] { (byte) (v >>> 8), (byte) v };
	}

	/** Big-endian int from the first 4 bytes. */
	public static int bytesToInt(byte[] b)
	{
		return readInt(b, 0);
	}

	/** Big-endian long from the first 8 bytes. */
	public static long bytesToLong(byte[] b)
	{
		long v = 0;
		for (int i = 0; i < 8; i++)
			v = (v << 8) | (b[i] & 0xFF);
		return v;
	}

	public static int bytesToUnsignedShort(byte[] b)
	{
		return readUnsignedShort(b, 0);
	}

	public static int readInt(byte[] b, int offset)
	{
		return ((b[offset] & 0xFF) << 24) | ((b[offset + 1] & 0xFF) << 16) | ((b[offset + 2] & 0xFF) << 8)
				| (b[offset + 3] & 0xFF);
	}

	public static long readUnsignedInt(byte[] b, int offset)
	{
		return readInt(b, offset) & 0xFFFFFFFFL;
	}

	public static int readUnsignedShort(byte[] b, int offset)
	{
		return ((b[offset] & 0xFF) << 8) | (b[offset + 1] & 0xFF);
	}

	/** The packet length that opens a buffer: a big-endian int at offset 0. */
	public static int readLength(byte[] b)
	{
		return readInt(b, 0);
	}

	/** Reads count bytes; at the end of the stream the rest of the array stays 0. */
	public static byte[] readBytes(InputStream in, int count)
	{
		byte[] result = new byte[count];
		readFully(in, result, 0, count);
		return result;
	}

	/** Reads up to len bytes into buf; returns how many were read before the stream ended. */
	public static int readFully(InputStream in, byte[] buf, int off, int len)
	{
		int done = 0;
		try
		{
			while (done < len)
			{
				int n = in.read(buf, off + done, len - done);
				if (n < 0)
					break;
				done += n;
			}
		}
		catch (IOException e)
		{
		}
		return done;
	}

	public static boolean bytesEqual(byte[] a, byte[] b)
	{
		return java.util.Arrays.equals(a, b);
	}

	/** CRC32 of the data, as an int. */
	public static int checksum(byte[] data)
	{
		CRC32 crc = new CRC32();
		if (data != null)
			crc.update(data);
		return (int) crc.getValue();
	}

	/** Dotted form of a 4-byte IPv4 address. */
	public static String toIpString(byte[] ip)
	{
		return (ip[0] & 0xFF) + "." + (ip[1] & 0xFF) + "." + (ip[2] & 0xFF) + "." + (ip[3] & 0xFF);
	}

	/** Hex dump of at most max bytes. */
	public static String dump(byte[] data, int max)
	{
		if (data == null)
			return "null";
		int n = Math.min(max, data.length);
		StringBuilder sb = new StringBuilder(n * 3);
		for (int i = 0; i < n; i++)
		{
			sb.append(HEX[(data[i] >> 4) & 0xF]).append(HEX[data[i] & 0xF]).append(' ');
		}
		return sb.toString();
	}

	/** At most max bytes read as UTF-8 text. */
	public static String toText(byte[] data, int max)
	{
		if (data == null)
			return "null";
		return new String(data, 0, Math.min(max, data.length), UTF8);
	}
}
