/*
 * Forwards each onRefresh call from the adapter to the fragment's updateSelectionButtons.
 */
package com.tencent.albummanage.module.cloud;

class SelectionRefreshListener implements OnRefreshListener {
	final CloudMainFragment owner;

	SelectionRefreshListener(CloudMainFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.updateSelectionButtons();
	}
}
