/*
 * Sets a tag value on a batch of photos. runTask collects photos. execute (with tag 1) or
 * executeWithTag starts a MarkTask, which then calls onSuccess or failSilently. Those post
 * MarkDoneRunnable or MarkFailRunnable to the activity's UI thread, and both runnables read
 * toastMessage, which MarkTask sets, and resultList.
 */
package com.tencent.albummanage.widget.action;

import android.app.Activity;

import java.util.List;

public class MarkAction extends BaseAction {
	private final String failText = "设置失败";
	/**
	 * MarkDoneRunnable reads this; nothing here assigns it, so while it is null the callback gets
	 * an empty list.
	 */
	List resultList;
	String toastMessage;

	public MarkAction(Activity activity, ActionCallback callback,
			boolean showProgress) {
		super(activity, callback, showProgress);
		this.activity = activity;
		this.callback = callback;
		this.showProgress = showProgress;
	}

	public MarkAction runTask(List photos) {
		if (this.photos == null) {
			this.photos = photos;
		} else {
			this.photos.addAll(photos);
		}
		return this;
	}

	@Override
	public void execute(final boolean showToast) {
		// This action's toasts are controlled by showToast2, not the base showToast.
		// executeWithTag leaves showToast2 unchanged, which is false by default.
		this.showToast2 = showToast;
		if (!photos.isEmpty()) {
			runMark(photos, 1);
		}
	}
	
	public void executeWithTag(int tag){
		if (!photos.isEmpty()) {
			runMark(photos, tag);
		}
	}

	private void runMark(final List photos, final int tag) {
		new MarkTask(this, tag).execute(photos);
	}
	

	final void onSuccess() {
		// runOnUiThread is called on activity directly, so the activity must be non-null here and
		// in postFailure.
		this.activity.runOnUiThread(new MarkDoneRunnable(this));
		
	}

	final void failSilently() {
		this.postFailure("");
	}

	protected boolean showToast2 = false;

	private void postFailure(final String message) {
		activity.runOnUiThread(new MarkFailRunnable(this,
				message));
	}
}
