package com.tencent.base.data;

import java.io.IOException;
import java.io.Writer;

/**
 * 日志缓冲区：写线程追加，刷新线程整体写出后清空。
 */
public class LogBuffer
{
	private final StringBuilder buffer = new StringBuilder(4096);

	public synchronized LogBuffer append(String text)
	{
		buffer.append(text);
		return this;
	}

	/** Number of buffered chars. */
	public synchronized int size()
	{
		return buffer.length();
	}

	/** Writes the whole buffer to the writer in chunks of chunk.length chars and flushes it. */
	public synchronized void flushTo(Writer writer, char[] chunk) throws IOException
	{
		int len = buffer.length();
		for (int start = 0; start < len; start += chunk.length)
		{
			int end = Math.min(len, start + chunk.length);
			buffer.getChars(start, end, chunk, 0);
			writer.write(chunk, 0, end - start);
		}
		writer.flush();
	}

	public synchronized void clear()
	{
		buffer.setLength(0);
	}
}
