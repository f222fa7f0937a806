// Stand-in for the upload SDK (com.tencent.upload), written for this project from its callers.
package com.tencent.upload.uinterface.data;

import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskType;

/**
 * A video to upload; vBusiNessData tells the server which photo it belongs to.
 */
public class VideoUploadTask extends AbstractUploadTask {

	public final int iBusiNessType;

	public VideoUploadTask(int busiNessType) {
		this.iBusiNessType = busiNessType;
	}

	@Override
	public IUploadTaskType getUploadTaskType() {
		return new IUploadTaskType() {
			@Override
			public int getProtocolUploadType() {
				return iBusiNessType;
			}

			@Override
			public int getProtocolFileType() {
				return 1;
			}

			@Override
			public int getServerCategory() {
				return 0;
			}
		};
	}
}
