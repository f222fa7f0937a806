/*
 * Recomputes the manager's three flags by scanning every row on each change, whichever row
 * changed. With no rows, noneSelected and allSelected both end up true.
 */
package com.tencent.albummanage.module.cloud;

class SelectionItemListener implements ItemChangeListener {

	final CloudEventManager manager;

	SelectionItemListener(CloudEventManager manager) {
		this.manager = manager;
	}

	@Override
	public void onItemChanged(int position, CloudGroupItem item) {
		manager.noneSelected = true;
		manager.allSelected = true;
		manager.anyExpanded = false;
		for (CloudGroupItem item2 : manager.items) {
			if (item2.isSelected()) {
				manager.noneSelected = false;
			} else {
				manager.allSelected = false;
			}
			if (item2.isExpanded()) {
				manager.anyExpanded = true;
			}
		}
	}

}
