/*
 * Handles taps on a list item. In group selection, the tapped item's selection flips and the list
 * and refreshListener refresh; otherwise the item's event goes to eventClickListener. Fast
 * repeated taps are ignored.
 */
package com.tencent.albummanage.module.cloud;

import android.view.View;

import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.util.ClickGuard;

/**
 * 聚合列表的点击监听，选择态下切换选中，否则转发给外层
 */
class ItemClickListener implements View.OnClickListener {

	ItemClickListener(CloudListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (ClickGuard.isFastClick()) {
			return;
		}

		// The tag must hold the position as an Integer.
		int position = (int) v.getTag();
		CloudGroupItem item = adapter.getEventItem(position);
		if (item.isGroupSelected()) {
			adapter.store.setItemSelected(position, !item.isSelected());
			adapter.notifyDataSetChanged();
			if (adapter.refreshListener != null) {
				adapter.refreshListener.onRefresh();
			}
		} else if (adapter.eventClickListener != null) {
			CloudEvent event = item.getEvent();
			adapter.eventClickListener.onEventClick(event);
		}
	}

	final CloudListAdapter adapter;
}
