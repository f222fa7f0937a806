package com.tencent.albummanage.module.cloud;

/**
 * Runnable that asks the fragment's download button to redraw the item at one position.
 */
class ItemRefreshTask implements Runnable {
	final CloudMainFragment owner;
	final int position;

	ItemRefreshTask(CloudMainFragment owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void run() {
		owner.downloadButton.setNumber(position);
	}
}
