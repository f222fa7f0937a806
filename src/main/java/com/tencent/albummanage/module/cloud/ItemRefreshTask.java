/*
 * Sets the fragment's download button number to the count captured when the task was built.
 */
package com.tencent.albummanage.module.cloud;

class ItemRefreshTask implements Runnable {
	final CloudMainFragment owner;
	final int count;

	ItemRefreshTask(CloudMainFragment owner, int count) {
		this.owner = owner;
		this.count = count;
	}

	@Override
	public void run() {
		owner.downloadButton.setNumber(count);
	}
}
