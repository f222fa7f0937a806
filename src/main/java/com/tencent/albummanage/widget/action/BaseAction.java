/*
 * Holds the state that photo actions share: the host activity, the photo list, the callback, and
 * flags for the progress dialog and the toast. Subclasses fill photos and provide their own
 * execute that starts a task. The base execute calls a private method that does nothing.
 */
package com.tencent.albummanage.widget.action;

import android.app.Activity;

import java.util.List;

public class BaseAction {

	protected Activity activity;
	protected List photos;
	protected ActionCallback callback;
	protected boolean showProgress = true;
	protected boolean showToast = true;

	public BaseAction(Activity activity, ActionCallback callback, boolean showProgress) {
		super();
		this.activity = activity;
		this.callback = callback;
		this.showProgress = showProgress;
	}
	
	public void execute(final boolean showToast) {
		this.showToast = showToast;
		// photos has no initial value in this class, so a subclass has to set it before execute
		// runs.
		if (!photos.isEmpty()) {
			runTask(photos);
		}
	}

	public void execute() {
		if (!photos.isEmpty()) {
			runTask(photos);
		}
	}
	
	// The base class runs no task of its own.
	private void runTask(List photos2) {
	}
}
