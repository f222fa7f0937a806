/*
 * Posted by RefreshStartTask, only when a listener is set, to notify it.
 */
package com.tencent.albummanage.widget.listview;

class ResetHeaderRunnable implements Runnable {
	final RefreshStartTask task;
	
	ResetHeaderRunnable(RefreshStartTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.view.refreshListener.onRefresh();
	}
}
