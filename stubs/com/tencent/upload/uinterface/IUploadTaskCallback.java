// Stand-in for the upload SDK (com.tencent.upload), written for this project from its callers.
package com.tencent.upload.uinterface;

/**
 * What an upload task reports; called on the upload service's thread.
 */
public interface IUploadTaskCallback {

	void onUploadProgress(AbstractUploadTask task, long totalSize, long currentSize);

	/** @param result an ImageUploadResult: where the server put the file */
	void onUploadSucceed(AbstractUploadTask task, Object result);

	void onUploadError(AbstractUploadTask task, int errorCode, String errorMsg);

	void onUploadStateChange(AbstractUploadTask task, int state);
}
