/*
 * Runs a source stream through a cipher one chunk of up to bufSize bytes at a time. Every read,
 * skip and available works off the same output buffer, which fill() refills. outBuf holds the
 * cipher output of the latest chunk, and outPos and outLen mark its unread part. finished records
 * that doFinal has run, so the stream ends once outBuf is drained.
 */
package com.tencent.albummanage.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

/**
 * A CipherInputStream that reads its source bufSize bytes at a time and runs the cipher over each
 * chunk, finishing it (padding) at the end of the source.
 */
public class BufferedCipherInputStream extends CipherInputStream
{
	private final Cipher cipher;

	private final byte[] inBuf;

	private byte[] outBuf;

	private int outPos;

	private int outLen;

	private boolean finished;

	public BufferedCipherInputStream(InputStream in, Cipher cipher, int bufSize)
	{
		super(in, cipher);
		this.cipher = cipher;
		this.inBuf = new byte[bufSize];
	}

	/** Makes output available; false at the end. */
	private boolean fill() throws IOException
	{
		// This loops because update can return null or nothing for a chunk shorter than a cipher
		// block.
		while (outPos >= outLen)
		{
			if (finished)
				return false;
			int n = in.read(inBuf);
			try
			{
				if (n < 0)
				{
					outBuf = cipher.doFinal();
					finished = true;
				}
				else
				{
					outBuf = cipher.update(inBuf, 0, n);
				}
			}
			catch (GeneralSecurityException e)
			{
				throw new IOException(e);
			}
			outPos = 0;
			outLen = outBuf == null ? 0 : outBuf.length;
		}
		return true;
	}

	@Override
	public int read() throws IOException
	{
		// The mask turns the byte into 0 to 255, so only -1 means end.
		return fill() ? outBuf[outPos++] & 0xFF : -1;
	}

	@Override
	public int read(byte[] b) throws IOException
	{
		return read(b, 0, b.length);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		if (len == 0)
			return 0;
		if (!fill())
			return -1;
		// A call returns no more than the current chunk holds, so fewer than len bytes can come
		// back before the end.
		int n = Math.min(len, outLen - outPos);
		System.arraycopy(outBuf, outPos, b, off, n);
		outPos += n;
		return n;
	}

	@Override
	public long skip(long n) throws IOException
	{
		long skipped = 0;
		while (skipped < n && fill())
		{
			int step = (int) Math.min(n - skipped, outLen - outPos);
			outPos += step;
			skipped += step;
		}
		return skipped;
	}

	@Override
	public int available() throws IOException
	{
		return outLen - outPos;
	}

	@Override
	public boolean markSupported()
	{
		return false;
	}

	@Override
	public void close() throws IOException
	{
		in.close();
	}
}
