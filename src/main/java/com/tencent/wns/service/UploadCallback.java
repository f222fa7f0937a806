/*
 * Receives true only when every log chunk was posted successfully.
 */
package com.tencent.wns.service;

public interface UploadCallback {
	public void onResult(boolean result);
}
