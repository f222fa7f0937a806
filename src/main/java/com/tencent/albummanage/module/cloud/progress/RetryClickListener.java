/*
 * Forwards a click on a progress row's retry button to the adapter's action listener, passing the
 * task's path. If no listener has been set, the click does nothing.
 */
package com.tencent.albummanage.module.cloud.progress;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final ProgressAdapter adapter;
	final ProgressTask task;

	RetryClickListener(ProgressAdapter adapter, ProgressTask task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public void onClick(View view) {

		if (null != adapter.listener) {
			adapter.listener.onRetry(task.getPath());
		}
	}
}
