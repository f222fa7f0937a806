/*
 * Logs JCE illegal-argument errors with the buffer and lengths, and records the same text as
 * JceCodec.lastError, replacing any earlier message until takeLastError clears it.
 */
package com.tencent.wns.util;

import com.qq.taf.jce.OnIllegalArgumentException;
import com.tencent.wns.log.WnsLog;

import java.nio.ByteBuffer;

final class JceErrorHandler implements OnIllegalArgumentException
{
	@Override
	public void onException(IllegalArgumentException e, ByteBuffer bs, int oldLen,
			int newLen)
	{
		WnsLog.info("WUPTOOL", "IllegalArgumentException bs = " + bs + " oldLen = " + oldLen + " newLen = " + newLen, e);
		
		synchronized(JceCodec.class)
		{
			JceCodec.lastError = " IllegalArgumentException bs = " + bs + " oldLen = " + oldLen + " newLen = " + newLen;
		}
		
	}
}
