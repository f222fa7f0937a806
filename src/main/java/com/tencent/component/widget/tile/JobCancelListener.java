package com.tencent.component.widget.tile;

import com.tencent.component.thread.CancelListener;

class JobCancelListener implements CancelListener {
	final DecodeJob job;

	JobCancelListener(DecodeJob job) {
		this.job = job;
	}

	// Wakes the decode loop so it notices the cancellation
	@Override
	public void onCancel() {
		// notifyAll needs this lock, which is the same monitor DecodeJob waits on.
		synchronized (job.manager) {
			job.manager.notifyAll();
		}
	}
}
