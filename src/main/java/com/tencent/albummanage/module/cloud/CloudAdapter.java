/*
 * Contract for the cloud list's adapter: it holds the CloudEvent items, toggles edit mode, reports
 * the selected events and takes the listeners for renaming, refreshing, mode changes, photo moves
 * and event clicks. CloudListView accepts only this type.
 */
package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.model.entity.CloudEvent;

import java.util.List;

public interface CloudAdapter {
	
	void setItems(List<CloudEvent> cloudEvents);
	
	List<CloudEvent> getItems();

	void setEditable(boolean editable);
	
	List<CloudEvent> getSelectedItems();

	void setRenameListener(OnRenameListener listener);

	void setRefreshListener(OnRefreshListener listener);

	void setRenameModeListener(OnRenameModeListener listener);

	void setEditModeListener(OnEditModeListener listener);

	void setMovePhotosListener(OnMovePhotosListener listener);

	void setEventClickListener(OnEventClickListener listener);

}
