/*
 * Picks a Compressor for a compression method: create builds a new pass-through or zlib codec on
 * each call, and createCompressor forwards to it. The zlib codec runs its Deflater or Inflater in
 * 4096-byte steps until the stream is complete, then ends it to free its native memory.
 */
package com.tencent.wns.util.compress;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * ZIP is zlib (Deflater / Inflater); NONE passes data unchanged. No SNAPPY codec is built in:
 * create returns null for it, and the access server never sets the SNAPPY flag.
 */
public class CompressionFactory {

	public enum METHOD {
		NONE, ZIP, SNAPPY
	}

	public static Compressor create(METHOD method) {
		switch (method) {
		case NONE:
			return new NoCompressor();
		case ZIP:
			return new ZipCompressor();
		default:
			// SNAPPY falls here, so callers must check for null before use.
			return null;
		}
	}

	public static Compressor createCompressor(METHOD method) {
		return create(method);
	}

	static class NoCompressor implements Compressor {
		@Override
		public byte[] compress(byte[] data) {
			return data;
		}

		@Override
		public byte[] decompress(byte[] data) {
			return data;
		}
	}

	static class ZipCompressor implements Compressor {
		@Override
		public byte[] compress(byte[] data) {
			if (data == null) {
				return null;
			}
			Deflater deflater = new Deflater();
			deflater.setInput(data);
			deflater.finish();
			// The capacity is only a first guess, since the stream grows as needed.
			ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 16);
			byte[] buf = new byte[4096];
			// finish() was called, so deflate keeps emitting output until the whole input is
			// written. Each pass writes at most 4096 bytes.
			while (!deflater.finished()) {
				out.write(buf, 0, deflater.deflate(buf));
			}
			deflater.end();
			return out.toByteArray();
		}

		@Override
		public byte[] decompress(byte[] data) {
			if (data == null) {
				return null;
			}
			Inflater inflater = new Inflater();
			inflater.setInput(data);
			ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2 + 16);
			byte[] buf = new byte[4096];
			try {
				while (!inflater.finished()) {
					int n = inflater.inflate(buf);
					// No output while Inflater wants more input or a dictionary means a cut-off or
					// dictionary stream. Without this return, the loop would spin forever.
					if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
						return null;
					}
					out.write(buf, 0, n);
				}
				return out.toByteArray();
			} catch (DataFormatException e) {
				// Corrupt zlib data maps to null, as Compressor requires.
				return null;
			} finally {
				// end runs on every exit, the null returns included.
				inflater.end();
			}
		}
	}
}
