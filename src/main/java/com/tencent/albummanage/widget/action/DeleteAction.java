/*
 * Deletes a batch of photos. runTask collects photos, and execute starts a DeleteTask that removes
 * the database rows and then the files in the background. The task reports back through
 * reportFailure, failSilently or finishOnUiThread. When there is an activity, these move the work
 * onto its UI thread, where onDeleteFailed or onDeleteDone shows a toast and calls the callback.
 * DeleteTask fills deletedPhotos and failedPhotos and shares the failReported flag with this
 * class.
 */
package com.tencent.albummanage.widget.action;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.backup.CloudBackUpHelper;
import com.tencent.albummanage.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class DeleteAction extends BaseAction {
	static final String TAG = "DeleteAction";

	/**
	 * This form hides the progress dialog: it passes true to the base constructor but then
	 * overwrites showProgress with false.
	 */
	public DeleteAction(Activity activity, ActionCallback callback) {
		super(activity, callback, true);
		this.activity = activity;
		this.callback = callback;
		this.showProgress = false;
	}

	public DeleteAction(Activity activity, ActionCallback callback,
			boolean showProgress) {
		super(activity, callback, showProgress);
		this.activity = activity;
		this.callback = callback;
		this.showProgress = showProgress;
	}

	/**
	 * Adds photos to the batch. The first call keeps the given list itself, so later calls append
	 * into the caller's list. Returns this so execute can be chained.
	 */
	public DeleteAction runTask(List photos) {
		if (this.photos == null) {
			this.photos = photos;
		} else {
			this.photos.addAll(photos);
		}
		return this;
	}

	@Override
	public void execute(final boolean showToast) {
		this.showToast = showToast;
		if (!photos.isEmpty()) {
			deletePhotos(photos);
		}
	}

	@Override
	public void execute() {
		// The profiler key includes the batch size; DeleteTask and onDeleteDone build the same
		// string when they add their marks.
		Global.getInstance().getProfiler("DeleteAction " + photos.size()).start();
		if (!photos.isEmpty()) {
			deletePhotos(photos);
		}
	}

	private void deletePhotos(List photos2) {
		new DeleteTask(this).execute(photos2);
	}

	final void reportFailure(final String message) {
		this.postFailure(message);
	}

	final void failSilently() {
		this.postFailure("");
	}

	/**
	 * With no activity, the failure is handled on the calling thread, which for DeleteTask is its
	 * background thread.
	 */
	private void postFailure(final String message) {
		if (this.activity == null) {
			this.onDeleteFailed(message);
		} else {
			this.activity.runOnUiThread(new DeleteFailRunnable(this, message));
		}

	}

	void onDeleteFailed(String message) {
		try {
			Logger.d(DeleteAction.TAG, "删除照片失败 " + message);
			// Only the first failure in a run shows a toast and reaches the callback. A run can
			// report twice, for example when reportFailure is called from the background and
			// finishDelete then calls failSilently. DeleteTask.onPreExecute clears this flag.
			if (!this.failReported) {
				this.failReported = true;
				if (this.showToast && this.activity != null) {
					Toast.makeText(this.activity, "删除照片失败!", Toast.LENGTH_LONG).show();
				}

				if (this.callback != null) {
					this.callback.onError(message);
				}
			}
		} catch (Exception e) {
			Logger.w(DeleteAction.TAG,
					"do fail call error " + e.getMessage(), e);
		}
	}

	final void finishOnUiThread() {
		if (this.activity == null) {
			this.onDeleteDone();
		} else {
			this.activity.runOnUiThread(new DeleteDoneRunnable(this));
		}

	}

	
	final void onDeleteDone() {
		try {
			Logger.e(TAG, "done");
			Global.getInstance().getProfiler("DeleteAction " + photos.size())
					.mark("done!");
			if (showToast) {
				Logger.e(TAG, "删除照片成功 ");
			}
			if (callback != null) {
				// The callback gets only the photos whose files were deleted, not the whole batch.
				callback.onComplete(deletedPhotos);
			}
			CloudBackUpHelper.resetUnBackUpCount();
		} catch (Exception e) {
			Logger.w(DeleteAction.TAG,
					"do done call error " + e.getMessage(), e);
		}
	}

	/**
	 * Reset to false by DeleteTask.onPreExecute at the start of each run.
	 */
	boolean failReported = false;
	/**
	 * DeleteTask fills this on its background thread, and the main thread reads it afterwards. It
	 * is never cleared, so a reused action keeps earlier entries.
	 */
	List deletedPhotos = new ArrayList();
	List failedPhotos = new ArrayList();
	/**
	 * When true, DeleteTask skips the database delete and goes straight to deleting files.
	 */
	boolean skipDatabase = false;
}
