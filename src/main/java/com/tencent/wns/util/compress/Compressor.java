package com.tencent.wns.util.compress;

/**
 * Both methods return null when the data cannot be processed.
 */
public interface Compressor {
	byte[] compress(byte[] data);

	byte[] decompress(byte[] data);
}
