/*
 * Declares a Runnable that is also told of paused-state and flag changes through two boolean
 * callbacks.
 */
package com.tencent.albummanage.util.imageload;

public interface TaskStateListener extends Runnable {
	public void onStateChanged(boolean paused);
	public void onFlagChanged(boolean flag);
}
