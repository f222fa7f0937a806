/*
 * Receives the begin and completion of a decrypt run, with each URI mapped to its PhotoState.
 */
package com.tencent.albummanage.util.imageload;

import java.util.Map;

public interface EncryptListener {

	public void onEncryptBegin();
	
	public void onEncryptDone(Map<String, PhotoState> result);
	
}
