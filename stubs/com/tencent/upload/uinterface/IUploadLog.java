// Stand-in for the upload SDK (com.tencent.upload), written for this project from its callers.
package com.tencent.upload.uinterface;

/**
 * Where the upload service writes its log.
 */
public interface IUploadLog {

	void d(String tag, String msg);

	void e(String tag, String msg, Throwable t);
}
