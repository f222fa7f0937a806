/*
 * Opens a text dialog for renaming a photo group, placed over the group's title row. It picks a
 * vertical position from the list's or the title's screen position, and seeds the dialog with the
 * group name or an earlier draft. It then hands an EditNameListener the same startPos holder, so
 * the dialog's drawing callback paints the title at that offset.
 */
package com.tencent.albummanage.widget.imageitem;

import android.view.View;

import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.widget.dialog.EditTextDialog;

class EditGroupNameTask implements Runnable {
	final ImageListItemTitle title;
	final boolean[] useTopOfList;
	final View anchorView;
	
	EditGroupNameTask(final ImageListItemTitle title, final boolean[] useTopOfList, final View anchorView) {
		this.title = title;
		this.useTopOfList = useTopOfList;
		this.anchorView = anchorView;
	}
	
	public void run() {
		int[] startPos = new int[1];
		int[] listLocation = new int[2];
		title.imageList.getListView().getLocationOnScreen(listLocation);
		// Either the list's top is used, or the lower of title top and list top, so the dialog
		// never sits above the list; for example list at 200, title at 150, status bar 50 gives
		// 150.
		if (useTopOfList[0]) {
			startPos[0] = listLocation[1] - EnvUtil.getStatusBarHeight();
		} else {
			int[] location = new int[2];
			title.getLocationOnScreen(location);
			startPos[0] = Math.max(location[1], listLocation[1]) - EnvUtil.getStatusBarHeight();
		}
		// With startPos 150 and density 2 this gives 150 + 38 - 6 = 182.
		float y = startPos[0] + 19*title.density - 3*title.density;
		String text = title.photosEntity.getGroupName();
		// An empty group name falls back to the last text typed in an earlier edit, if there is
		// one.
		if (text.isEmpty() && title.photosEntity.editLastName != null) {
			text = title.photosEntity.editLastName;
		}
		
		// The final flag is true whenever the list is in any view state other than Default.
		EditTextDialog dialog = new EditTextDialog(title.imageList.getContext(), 
				title.groupNameRect.left,
				y,
				text, IImageList.ViewState.Default != title.imageList.getViewState());
		dialog.setCallback(new EditNameListener(this, startPos));
		dialog.show();
		title.refreshListItem();
	}
}
