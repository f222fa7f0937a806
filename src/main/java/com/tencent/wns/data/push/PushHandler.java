package com.tencent.wns.data.push;

import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;

/**
 * Handles one kind of server push (RequestManager routes them by command).
 */
public interface PushHandler {
	/** Handles the push now; true when it was handed on. */
	boolean handlePush(QmfDownstream downstream);

	/** Handles the push on the handler's own thread, then tells callback. */
	void dispatchPush(QmfDownstream downstream, PushCallback callback);
}
