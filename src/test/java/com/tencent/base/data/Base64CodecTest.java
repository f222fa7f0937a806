/*
 * Writes header fields with intToBytes and shortToBytes into one array and reads them back at
 * fixed offsets, comparing signed and unsigned readings of the same bytes. A second test covers
 * base64 round trips, null input and number parsing with a default.
 */
package com.tencent.base.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The wns packet header is packed and read with these big-endian helpers. */
public class Base64CodecTest
{
	@Test
	public void headerFieldsRoundTrip() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { 'W', 'N', 'S', 0 });
		// Lands at offsets 4 to 7; readInt gives it back as a negative int, readUnsignedInt as the
		// same bits in a positive long.
		out.write(Base64Codec.intToBytes(0x80000010)); // a length with the top bit set
		out.write(Base64Codec.shortToBytes(40000));
		out.write(Base64Codec.intToBytes(-2));
		byte[] header = out.toByteArray();

		assertEquals(0x80000010L, Base64Codec.readUnsignedInt(header, 4));
		assertEquals(0x80000010, Base64Codec.readInt(header, 4));
		// 40000 is above Short.MAX_VALUE, so only an unsigned read returns it intact.
		assertEquals(40000, Base64Codec.readUnsignedShort(header, 8));
		assertEquals(-2, Base64Codec.readInt(header, 10));
		// readLength reads the first four bytes, 'W', 'N', 'S', 0, as one big-endian int.
		assertEquals(0x574E5300, Base64Codec.readLength(header));

		ByteArrayInputStream in = new ByteArrayInputStream(new byte[] { 0, 0, 0, 0, 0, 0, 1, 2, 9 });
		// The first eight bytes end in 1, 2, so big-endian they are 1 * 256 + 2 = 258; only the
		// byte 9 is left in the stream.
		assertEquals(258L, Base64Codec.bytesToLong(Base64Codec.readBytes(in, 8)));
		// a short stream leaves the rest zero instead of throwing
		assertArrayEquals(new byte[] { 9, 0, 0, 0 }, Base64Codec.readBytes(in, 4));
		// 0x7F000001 written big-endian gives the bytes 127, 0, 0, 1 in dotted order.
		assertEquals("127.0.0.1", Base64Codec.toIpString(Base64Codec.intToBytes(0x7F000001)));
	}

	@Test
	public void base64TextAndNumbers()
	{
		byte[] data = "相册 album".getBytes();
		assertArrayEquals(data, Base64Codec.decode(Base64Codec.encode(data)));
		assertEquals("", Base64Codec.encode(null));
		assertEquals(0, Base64Codec.decode(null).length);
		// Surrounding spaces are trimmed before parsing; text that is not a number gives the
		// default.
		assertEquals(8080, Base64Codec.toInt(" 8080 ", 0));
		assertEquals(-1, Base64Codec.strToInt("x", -1));
	}
}
