package com.tencent.wns.data.push;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.wns.log.WnsLog;

/**
 * Receives the group push service's replies; they are only logged.
 */
class ReplyHandler extends Handler {
	ReplyHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		WnsLog.debug("GroupPushHandler", "reply what=" + msg.what);
	}
}
