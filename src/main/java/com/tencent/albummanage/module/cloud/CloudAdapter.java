package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.model.entity.CloudEvent;

import java.util.List;

/**
 * Adapter contract for CloudListView. getCloudAdapter casts the list's adapter to this type, and
 * setAdapter throws for anything else.
 */
public interface CloudAdapter {
	
	void setItems(List<CloudEvent> cloudEvents);
	
	List<CloudEvent> getItems();

	void setEditable(boolean editable);
	
	List<CloudEvent> getSelectedItems();

	void setDeleteListener(OnRenameListener listener);

	void setRefreshListener(OnRefreshListener listener);

	void setShareListener(OnRenameModeListener listener);

	void setSyncListener(OnEditModeListener listener);

	void setSelectionChangeListener(OnMovePhotosListener listener);

	void setLoadStateListener(OnEventClickListener listener);

}
