// Stand-in for the upload SDK (com.tencent.upload), written for this project from its callers.
package com.tencent.upload.uinterface.protocol;

import com.tencent.upload.uinterface.IUploadTaskType;

/**
 * The protocol codes of a plain photo upload.
 */
public class ImageUploadTaskType implements IUploadTaskType {

	@Override
	public int getProtocolUploadType() {
		return 1;
	}

	@Override
	public int getProtocolFileType() {
		return 0;
	}

	@Override
	public int getServerCategory() {
		return 0;
	}
}
