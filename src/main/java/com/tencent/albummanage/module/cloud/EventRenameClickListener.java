/*
 * Starts renaming an event when its name is tapped. The item is marked selected, moved near the
 * top of the list if needed, and a RenameDialog is posted at the name's vertical position.
 * outValue and outOffset are one-element arrays filled here and read later by the posted
 * runnables, so they carry the dialog y and the scroll duration. When the item sits lower than a
 * third of the list, the list scrolls it to the top over 100 ms, and the dialog appears after the
 * same delay.
 */
package com.tencent.albummanage.module.cloud;

import android.view.View;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.util.ClickGuard;
import com.tencent.albummanage.util.EnvUtil;

/**
 * 聚合名称的点击监听
 */
class EventRenameClickListener implements View.OnClickListener {
	EventRenameClickListener(CloudListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// 快速点击判断
		if (ClickGuard.isFastClick()) {
			return;
		}

		adapter.stopScroll();

		// The tag must hold the adapter position as an Integer; toListPosition gives the position
		// used for scrolling.
		int position = (int) v.getTag();
		int listPosition = adapter.toListPosition(position);
		View item = adapter.findItemView(position);
		if (item == null) {
			// the item view is not on screen
			return;
		}

		TextView eventNameView = (TextView) item.findViewById(R.id.eventName);

		int[] outValue = new int[1];
		int[] outOffset = new int[1];

		setItemSelected(position, true);

		// Example: with a list 900 px high, an item whose top is below 300 is scrolled to the top
		// before the dialog opens.
		if (item.getTop() > adapter.listView.getHeight() / 3) {

			int[] loc = new int[2];
			int[] locItem = new int[2];
			int[] locName = new int[2];

			adapter.listView.getLocationOnScreen(loc);
			item.getLocationOnScreen(locItem);
			eventNameView.getLocationOnScreen(locName);

			// top of the list view
			int topFinal = loc[1] - EnvUtil.getStatusBarHeight();

			// give offset
			int locFinal = topFinal + (locName[1] - locItem[1]);
			// The dialog y is where the name will land once the item is at the list top. A list
			// top at 200 on screen, a 50 px status bar and a name 30 px below the item top give
			// 150 + 30 = 180.
			outValue[0] = locFinal;

			// 设置placeholder view的高度以保证顶部空白度,以便执行滚动
			if (adapter.placeholderView == null) {
				adapter.placeholderView = adapter.listView.findViewById(R.id.empty_view);
			}

			if (adapter.placeholderView != null) {
				// Bottom padding as tall as the list leaves room to scroll even the last items up
				// to the top; RenameCallback sets it back to 0.
				adapter.placeholderView.setPadding(0, 0, 0, adapter.listView.getHeight());
			}

			// 滚动时长，同时作为弹出对话框的延迟
			outOffset[0] = 100;

			// 滚动指定项位置
			adapter.listView.postDelayed(new ScrollToPositionRunnable(this, listPosition, outOffset), 0);

		} else {
			int[] loc = new int[2];
			eventNameView.getLocationOnScreen(loc);
			outValue[0] = loc[1] - EnvUtil.getStatusBarHeight();
			outOffset[0] = 0;
		}

		// The delay is 0 or the 100 ms scroll duration, so the dialog opens at the name's final
		// position.
		adapter.listView.postDelayed(new ShowRenameDialogRunnable(this, item, position, eventNameView, outValue), outOffset[0]);

		// 埋点
		if (adapter.editMode) {
			// 选择态，空白区域激活输入态
			CompassReport.report(ReportConfig.云端照片流_选择态_空白区域激活输入态);
		} else {
			// 默认态，默认页激活输入态
			CompassReport.report(ReportConfig.云端照片流_默认态_默认页激活输入态);
		}
	}

	/**
	 * Selection in the store also marks rename mode, which is passed to renameModeListener.
	 */
	final void setItemSelected(int position, boolean isSelected) {
		adapter.store.setItemSelected(position, isSelected);

		if (adapter.renameModeListener != null)
			adapter.renameModeListener.onRenameModeChanged(isSelected);
	}

	final CloudListAdapter adapter;
}
