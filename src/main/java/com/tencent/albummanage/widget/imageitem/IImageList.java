/*
 * Defines the callbacks that list widgets use to reach their owning screen: the photo entities,
 * the host ListView, the context, the selection view state, and the checked-count and select-all
 * operations. ExpandableListView reads the entities and also checks the implementer's concrete
 * type.
 */
package com.tencent.albummanage.widget.imageitem;

import android.content.Context;
import android.widget.ListView;

import com.tencent.albummanage.model.entity.PhotosEntity;

import java.util.List;

public interface IImageList
{
	public List<PhotosEntity> getPhotosEntityList();
	
	public ListView getListView();
	
	public void setViewState(ViewState state);
	
	public ViewState getViewState();

	public void updateCheckedNumber();
	
	public Context getContext();
	
	public void selectAllByKey(int itemKey, boolean ck);
	
	public void refreshSelectedAllByKey(int itemKey);
	
	public enum ViewState
	{
		Default,
		Selection,
		Selection_Without_Menu,
		Selection_Dialog_Menu,
		Selection2
	}
}
