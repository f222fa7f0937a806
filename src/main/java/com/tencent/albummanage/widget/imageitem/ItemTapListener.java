/*
 * Handles taps on a group title row; only single taps do anything. A tap is tested in order
 * against the group name area, the enlarged edit button, the check box and the enlarged hint, and
 * the first hit wins. Entering edit mode is blocked while edits are locked or any photo is
 * selected. The check box and hint areas only work in a non-Default view state.
 */
package com.tencent.albummanage.widget.imageitem;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;

class ItemTapListener implements GestureDetector.OnGestureListener {
	final ImageListItemTitle title;
	
	ItemTapListener(ImageListItemTitle title) {
		this.title = title;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true reports the down event as consumed.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent ev) {
		if (title.imageList == null){
		    return false;
		}
		int x = (int)ev.getX();
		int y = (int)ev.getY();
		// Select mode means any non-Default view state; alreadySelected counts selections across
		// the whole selection manager, not just this group.
		boolean bSelectMode = IImageList.ViewState.Default != title.imageList.getViewState();
		boolean alreadySelected = SelectionManager.getInstance().getTotalSelectedCount() > 0;
		
		//Touch to enter editing mode
		if (!title.editLocked && !alreadySelected) { 
			// The name hit area keeps the name's top, bottom and left but stretches right to the
			// full row width.
			Rect touchRect = title.groupNameRect != null? 
					new Rect(title.groupNameRect.left, title.groupNameRect.top, title.getWidth(), title.groupNameRect.bottom):
					null;
			if (touchRect != null && touchRect.contains(x, y)) {
				title.enterEditMode();
				if (bSelectMode) {
					CompassReport.report(ReportConfig.本地照片流_选择态_空白区域激活输入态);
				} else {
					CompassReport.report(ReportConfig.本地照片流_默认态_默认页激活输入态);
				}
				return true;
			}
			
			if (bSelectMode && title.editButtonBounds != null) {
				// The edit icon's hit box grows by 20 dp on every side; at density 2 that is 40 px
				// each way.
				int distance = Math.round(title.density * 20);
				touchRect = new Rect(title.editButtonBounds.left - distance, 
						title.editButtonBounds.top - distance, 
						title.editButtonBounds.right + distance, 
						title.editButtonBounds.bottom + distance);
				if (touchRect.contains(x, y)) {
					title.enterEditMode();
					CompassReport.report(ReportConfig.本地照片流_选择态_输入icon点击);
					return true;
				}
			}
		}
		
		//Select or deselect all photos with the same gid
		if (bSelectMode) {
			if (title.checkRect != null && title.checkRect.contains(x, y) && title.photosEntity != null) {
				// The group counts as selected when its selected count equals its photo count in
				// the list; negating it makes a tap on a fully selected group clear it, and
				// otherwise select all.
				boolean selected = SelectionManager.getInstance().isCountEqual(title.photosEntity.getGroupId(), 
						PhotoListDataManager.getCountByGroupId(title.imageList.getPhotosEntityList(), title.photosEntity.getGroupId()));
				selected = !selected;
				title.imageList.selectAllByKey(title.photosEntity.getGroupId(), selected);
				title.startCheckAnimation();
				title.invalidate();
				return true;
			}
			
			//Click to apply the action
			if (!title.editLocked && alreadySelected && title.hintRect != null) {
			    int distance = Math.round(title.density * 20);
				Rect touchRect = new Rect(title.hintRect.left - distance, 
						title.hintRect.top - distance, 
						title.hintRect.right + distance, 
						title.hintRect.bottom + distance);
				if (touchRect.contains(x, y)) {
					title.applyGroupAction();
					return true;
				}
			}
		}
		
		// Taps outside every area are left unhandled.
		return false;
	}
	
}
