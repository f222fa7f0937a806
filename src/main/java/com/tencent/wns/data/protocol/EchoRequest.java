/*
 * Sends the echo command with a zero-filled payload of the size given at construction; success and
 * failure are only logged, and no callback is invoked.
 */
package com.tencent.wns.data.protocol;

import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.log.WnsLog;

public class EchoRequest extends BaseRequest{

	public EchoRequest(long seqno, int bufSize) {
		super(seqno);
		this.setCommand("wns.echo");
		mBufSize = bufSize;
	}

	/**
	 * The 128 initializer runs before the constructor body, so the bufSize passed to the
	 * constructor replaces it.
	 */
	private int mBufSize = 128;
	@Override
	void onResponse(QmfDownstream downstream) {
		WnsLog.info("EchoRequest", String.format("[S:%d] ", getSeqNo()) + "EchoRequest success");
		
	}

	@Override
	void onError(int errCode, String errMsg) {
		WnsLog.error("EchoRequest", String.format("[S:%d] ", getSeqNo()) + "EchoRequest Failed errCode = " + errCode);
		
	}

	@Override
	byte[] buildBusiData() {
		WnsLog.info("EchoRequest", "EchoRequest buildBusiData mBufSize = " + mBufSize);
		return new byte[mBufSize];
	}

}
