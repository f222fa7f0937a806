/*
 * Dialog callback that sends drawing and text changes back to the title and its photos entity;
 * draw reuses the offset computed by EditGroupNameTask.
 */
package com.tencent.albummanage.widget.imageitem;

import android.graphics.Canvas;

import com.tencent.albummanage.widget.dialog.CanvasTextCallback;

class EditNameListener implements CanvasTextCallback {
	final EditGroupNameTask task;
	final int[] startPos;
	
	EditNameListener(EditGroupNameTask task, int[] startPos) {
		this.task = task;
		this.startPos = startPos;
	}
	
	@Override
	public void draw(Canvas canvas) {
		this.task.title.drawContent(canvas, startPos[0], true);
	}

	@Override
	public void setTitle(String title) {
		// A title is stored both as the draft and as the group name, while a message only updates
		// the draft.
		task.title.photosEntity.editLastName = title;
		task.title.photosEntity.setGroupName(title);
	}

	@Override
	public void setMessage(String message) {
		task.title.photosEntity.editLastName = message;
	}

	@Override
	public void reset() {
		// Ends editing, clears any padding on the anchor view and redraws the row.
		task.title.photosEntity.isEditing = false;
		if (task.anchorView != null) {
			task.anchorView.setPadding(0, 0, 0, 0);
		}
		task.title.refreshListItem();
	}
	
}
