/*
 * Receives each decoded push message routed under a registered key.
 */
package com.tencent.wnshelper.push;

public interface PushListener {
	
	public void onMessage(Object object);
	
}
