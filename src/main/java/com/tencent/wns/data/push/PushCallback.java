package com.tencent.wns.data.push;

/**
 * Told when a dispatched push was handed on.
 */
public interface PushCallback {
	void onComplete();
}
