// Stand-in for the upload SDK (com.tencent.upload), written for this project from its callers.
package com.tencent.upload.uinterface.data;

import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskType;
import com.tencent.upload.uinterface.protocol.ImageUploadTaskType;

import java.util.Map;

import FileUpload.MultiPicInfo;
import FileUpload.PicExtendInfo;
import FileUpload.stPoi;

/**
 * A photo to upload. iUploadType is the quality: 3 sends the original file, any other value a copy
 * no larger than the HD size.
 */
public class ImageUploadTask extends AbstractUploadTask {

	public final boolean isHeadPic;

	public boolean autoRotate;

	/** When the photo was made, in seconds. */
	public long iUploadTime;

	public String reportRefer = "";

	public MultiPicInfo mutliPicInfo;

	public int iSync;

	public int iUploadType;

	public long iBatchID;

	public Map<String, String> mapExt;

	/** MD5 of the original file. */
	public String md5;

	public PicExtendInfo stExtendInfo;

	public stPoi uploadPoi;

	public ImageUploadTask(boolean isHeadPic, String filePath) {
		this.isHeadPic = isHeadPic;
		this.uploadFilePath = filePath;
	}

	@Override
	public IUploadTaskType getUploadTaskType() {
		return new ImageUploadTaskType();
	}
}
