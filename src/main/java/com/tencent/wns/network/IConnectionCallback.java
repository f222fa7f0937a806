package com.tencent.wns.network;

/**
 * What a connection reports to its session; every call comes on the connection's own thread.
 */
public interface IConnectionCallback {
	/** The connection thread has started. */
	boolean onStart();

	/** A connect finished; reason is 0 on success, else the WNS error code. */
	boolean OnConnect(boolean success, int reason);

	boolean OnDisconnect();

	/** The connection broke (WNS error code). */
	boolean onError(int reason);

	/** The packet seqNo timed out (reason 515 read, 527 send, 514 connection). */
	boolean OnTimeOut(int seqNo, int reason);

	boolean OnRecv(byte[] data);

	boolean onSendBegin(int seqNo);

	boolean onSendEnd(int seqNo);
}
