/*
 * Callback contract for encrypt runs. Progress goes out as a broadcast with this action, and
 * per-URI states are bit flags combined with OR.
 */
package com.tencent.albummanage.util.imageload;

import java.util.Map;

public interface EncryptCallback {

	public static final String ACTION_PROGRESS = "encrypt_progress";
	
	public static final int STATE_ALTERED_FILE = 0x10;
	
	public static final int STATE_SOURCE_DELETED = 0x100;
	
	public void onEncryptBegin();
	
	public void onEncryptDone(Map<String, Integer> result);
}
