/*
 * Receives retry and cancel requests for one task, which is identified by its path string.
 */
package com.tencent.albummanage.module.cloud.progress;

public interface ProgressActionListener {
	public void onRetry(String url);

	public void onCancel(String url);
}
