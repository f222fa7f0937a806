/*
 * Fixed protocol values for backup image uploads: upload type 24, file type 0 and server category
 * 0.
 */
package com.tencent.albummanage.business.backup;

import com.tencent.upload.uinterface.IUploadTaskType;

public class BackupImageUploadType implements IUploadTaskType {

	@Override
	public int getProtocolUploadType() {
		return 24;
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
