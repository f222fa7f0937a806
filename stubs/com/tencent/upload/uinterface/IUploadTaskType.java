// Stand-in for the upload SDK (com.tencent.upload), written for this project from its callers.
package com.tencent.upload.uinterface;

/**
 * The protocol codes of a kind of upload task.
 */
public interface IUploadTaskType {

	int getProtocolUploadType();

	int getProtocolFileType();

	int getServerCategory();
}
