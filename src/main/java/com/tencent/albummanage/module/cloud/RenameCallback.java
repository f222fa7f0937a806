/*
 * Carries the dialog's results back to the list item at the position held by the
 * ShowRenameDialogRunnable. commitName and clear both undo the placeholder padding, unselect the
 * item and refresh the list. commitName also renames the event in the store and notifies
 * renameListener, while clear reports the cancel. getMemoryKey and rememberName key remembered
 * names by the current uid and the event time.
 */
package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.cloud.structure.EventMemory;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.model.entity.CloudEvent;

import java.util.List;

/**
 * Receives the dialog's outcome. commitName commits a new name and clear cancels. Both end rename
 * mode for the item.
 */
class RenameCallback implements TitleHolder {
	RenameCallback(ShowRenameDialogRunnable outer) {
		this.outer = outer;
	}

	final ShowRenameDialogRunnable outer;

	@Override
	public void commitName(String newName) {
			// 取消placeHolder view中预设的高度
			if (outer.outer.adapter.placeholderView != null) {
				outer.outer.adapter.placeholderView.setPadding(0, 0, 0, 0);
			}

			// The event is read before renameEvent runs; it goes to renameListener with the
			// store's returned list.
			CloudEvent event = outer.outer.adapter.getEventItem(outer.position).getEvent();
			List oldEvents = outer.outer.adapter.store.renameEvent(outer.position, newName);

			outer.outer.setItemSelected(outer.position, false);
			outer.outer.adapter.notifyDataSetChanged();

			if (outer.outer.adapter.renameListener != null)
				outer.outer.adapter.renameListener.onRename(event, newName, oldEvents);
	}

	@Override
	public void clear() {
			// 取消placeHolder view中预设的高度
			if (outer.outer.adapter.placeholderView != null) {
				outer.outer.adapter.placeholderView.setPadding(0, 0, 0, 0);
			}

			outer.outer.setItemSelected(outer.position, false);
			outer.outer.adapter.notifyDataSetChanged();

			// 埋点
			if (outer.outer.adapter.editMode) {
				// 选择态，取消输入文字
				CompassReport.report(ReportConfig.云端照片流_选择态_取消输入文字);
			} else {
				// 默认态，取消输入文字
				CompassReport.report(ReportConfig.云端照片流_默认态_取消输入文字);
			}
	}

	@Override
	public void rememberName(String newName) {
		EventMemory.set(AlbumLoginManager.getInstance().getCurrentUid(), getMemoryKey(), newName);
	}

	@Override
	public String getMemoryKey() {
		CloudEvent event = outer.outer.adapter.getEventItem(outer.position).getEvent();
		// The key is the event time in decimal, e.g. 1500 gives "1500"; a null event gives an
		// empty key.
		return event != null ? Long.toString(event.getEventTime()) : "";
	}
}
