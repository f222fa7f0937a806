/*
 * Flips an item's selection based on the button's own selected state, then refreshes the list and
 * the refresh listener.
 */
package com.tencent.albummanage.module.cloud;

import android.view.View;

/**
 * 选择按钮的点击监听
 */
class SelectToggleListener implements View.OnClickListener {
	SelectToggleListener(CloudListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag must hold the position as an Integer.
		int position = (int) v.getTag();
		adapter.store.setItemSelected(position, !v.isSelected());
		adapter.notifyDataSetChanged();

		if (adapter.refreshListener != null)
			adapter.refreshListener.onRefresh();
	}

	final CloudListAdapter adapter;
}
