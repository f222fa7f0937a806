/*
 * A long press enters edit mode unless group selection is already on, flips the item's selection
 * and refreshes the list and listener. It returns true, so the press is consumed.
 */
package com.tencent.albummanage.module.cloud;

import android.view.View;

/**
 * 聚合列表的长按监听，进入编辑状态并切换该项的选中状态
 */
class ItemLongClickListener implements View.OnLongClickListener {

	ItemLongClickListener(CloudListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		int position = (int) v.getTag();
		CloudGroupItem item = adapter.getEventItem(position);
		if (!item.isGroupSelected()) {
			adapter.setEditable(true);
		}
		adapter.store.setItemSelected(position, !item.isSelected());
		adapter.notifyDataSetChanged();

		if (adapter.refreshListener != null)
			adapter.refreshListener.onRefresh();

		return true;
	}

	final CloudListAdapter adapter;
}
