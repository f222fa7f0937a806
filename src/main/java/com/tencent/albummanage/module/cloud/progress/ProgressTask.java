/*
 * Builds a view model for one backup or download row out of a BackupImageUploadTask or a
 * DownloadTask. ProgressAdapter reads it, and it can also write thumbPath and the byte counts
 * back. Each constructor first calls resetDefaults and then copies the path, the state and, only
 * for STATE_ERROR, the error details. The size is set last through applyFileSize.
 */
package com.tencent.albummanage.module.cloud.progress;

import com.tencent.albummanage.business.backup.BackupImageUploadTask;
import com.tencent.albummanage.business.backup.ITask;
import com.tencent.albummanage.business.download.DownloadTask;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.widget.thumb.ThumbGenerator;

public class ProgressTask implements ITask {

	private String path;
	private String thumbPath;
	private long completedBytes;
	private long totalBytes;
	private TaskState state;
	private int sequence;
	private String errorMessage;
	private int errorCode;

	/**
	 * Becomes true through markPresent and starts false in each new instance.
	 */
	private boolean present = false;

	private boolean hasCover = false;

	/**
	 * Defaults to 2 in resetDefaults; only the backup constructor replaces it with the source
	 * task's value.
	 */
	private int uploadType;

	public boolean isCover(){
		return hasCover;
	}


	/**
	 * For a video cover, the thumbnail is the cache file derived from the video path, and hasCover
	 * is set.
	 */
	public ProgressTask(BackupImageUploadTask task) {
		resetDefaults();
		this.uploadType = task.iUploadType;
		this.path = task.getOriginalPath();

		this.state = task.getState();
		if (this.state == TaskState.STATE_ERROR) {
			this.errorMessage = task.getErrorMessage();
			this.errorCode = task.getErrorCode();
		} else {
			this.errorMessage = "";
			this.errorCode = 0;
		}

		if(task.mIsVideoCover){
			this.thumbPath = ThumbGenerator.getCacheFilePath(task.mVideoPath);
			hasCover = true;
        }

		applyFileSize(task.getFileSize(), task.getState() == TaskState.STATE_SUCCESS);
	}

	public ProgressTask(DownloadTask task) {
		resetDefaults();
		this.path = task.getUrl();
		// For downloads, thumbPath is the remote thumbnail URL, so ProgressAdapter loads it
		// without looking up a local photo.
		this.thumbPath = CloudPhoto.getThumbRemoteUrl(task.getThumbUrl());

		this.state = task.getState();
		if (this.state == TaskState.STATE_ERROR) {
			this.errorCode = task.getErrorCode();
			this.errorMessage = task.getErrorMessage();
		} else {
			this.errorCode = 0;
			this.errorMessage = "";
		}

		if(task.getCoverUrl() != null){
			hasCover = true;
		}

		applyFileSize(task.getFileSize(), task.getState() == TaskState.STATE_SUCCESS);
	}


	/**
	 * A size of 0 or less leaves both counters at 0, which ProgressAdapter later fills from disk
	 * for finished tasks. For example, 4096 gives a total of 4096, with completed set to 4096 only
	 * on success and 0 otherwise.
	 */
	private void applyFileSize(long fileSize, Boolean isSuccess) {

		if (fileSize > 0) {
			this.setTotalBytes(fileSize);
			if (isSuccess) {
				this.setCompletedBytes(fileSize);
			}
		}
	}

	/**
	 * errorCode is not reset here; each constructor assigns it right after this call.
	 */
	private void resetDefaults() {
		uploadType = 2;
		completedBytes = 0;
		totalBytes = 0;
		errorMessage = "";
		path = "";
		thumbPath = "";
		state = TaskState.STATE_WAIT;
		sequence = 0;
	}

	public String getPath() {
		return path;
	}

	public String getThumbPath() {
		return thumbPath;
	}

	public void setThumbPath(String thumbPath) {
		this.thumbPath = thumbPath;
	}

	public long getCompletedBytes() {
		return completedBytes;
	}

	public void setCompletedBytes(long completedBytes) {
		this.completedBytes = completedBytes;
	}

	public long getTotalBytes() {
		return totalBytes;
	}

	public void setTotalBytes(long totalBytes) {
		this.totalBytes = totalBytes;
	}

	@Override
	public TaskState getState() {
		return state;
	}

	@Override
	public void setState(TaskState state) {
		this.state = state;
	}

	@Override
	public String getErrorMessage() {
		return errorMessage;
	}

	@Override
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	@Override
	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Nothing in this class clears the present flag once set.
	 */
	public void markPresent() {
		present = true;
	}

	public boolean isPresent() {
		return present;
	}
}
