/*
 * Relays upload events from the upload library into the shared UploadManager, which keeps the
 * upload flag, success count and task map. Success and error both clear the uploading flag, notify
 * the manager with the task's original path, and then start the next queued upload, so the queue
 * advances one task at a time. A failed video also drops its queued cover image.
 */
package com.tencent.albummanage.business.backup;

import com.tencent.albummanage.util.AlbumLog;
import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskCallback;
import com.tencent.upload.uinterface.data.ImageUploadResult;

class BackupTaskCallback implements IUploadTaskCallback {

	final UploadManager uploadManager;

	BackupTaskCallback(UploadManager uploadManager) {
		this.uploadManager = uploadManager;
	}

	@Override
	public void onUploadProgress(AbstractUploadTask task, long totalSize,
			long currentSize) {
		uploadManager.onUploadTaskProgress(uploadManager.getTaskOriginalPath(task), totalSize, currentSize);
	}

	@Override
	public void onUploadSucceed(AbstractUploadTask task, Object result) {
		uploadManager.mIsUploading = false;
		String path = uploadManager.getTaskOriginalPath(task);
		AlbumLog.debug("Cloud-UploadManager", "onUploadSucceed " + path);
		// Only video-cover image tasks read the result, which is cast to ImageUploadResult to
		// store the album id, photo id and URL on the task.
		if(task instanceof BackupImageUploadTask && ((BackupImageUploadTask)task).mIsVideoCover) {
			//视频封面备份标记
			ImageUploadResult imgResult = (ImageUploadResult)result;
			AlbumLog.debug("Cloud-UploadManager", "album id " + imgResult.sAlbumID + " , photo id " + imgResult.sPhotoID + " , url " + imgResult.sBURL);
			((BackupImageUploadTask)task).setVideoCoverInfo(imgResult.sAlbumID, imgResult.sPhotoID, imgResult.sBURL);
		}
		// The count goes up only here, so failed uploads never add to it.
		uploadManager.mRealSuccessNum += 1;
		uploadManager.onUploadTaskSucceed(path);
		uploadManager.execUploadSingleTask();
	}

	@Override
	public void onUploadError(AbstractUploadTask task, int errCode, String errMsg) {
		uploadManager.mIsUploading = false;
		String path = uploadManager.getTaskOriginalPath(task);
		AlbumLog.debug("Cloud-UploadManager", "onUploadError " + path  + " " + errCode + " " + errMsg);
		uploadManager.onUploadTaskError(path, errCode, errMsg);

		if(task instanceof BackupVideoUploadTask) {
			// The cover task is keyed in mTaskMap by the video's cover path; get returns null when
			// no cover is queued.
			BackupImageUploadTask kTask = (BackupImageUploadTask) uploadManager.mTaskMap.get(((BackupVideoUploadTask) task).getCoverPath());
			if (kTask != null) {
				uploadManager.deleteVideoCover(kTask);
			}
		}

		// Unlike the success path, which calls it on the callback thread, the next upload after an
		// error starts on a new thread.
		new Thread(new Runnable() {
            @Override
            public void run() {
                uploadManager.execUploadSingleTask();
            }
        }).start();
	}

	@Override
	public void onUploadStateChange(AbstractUploadTask task, int newState) {
		// State changes are only logged and do not change any manager state.
		AlbumLog.debug("Cloud-UploadManager", "onUploadStateChange " + newState);
	}
}
