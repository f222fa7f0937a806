/*
 * Closes the move flow on error and on completion alike.
 */
package com.tencent.albummanage.widget.dialog.album;

import com.tencent.albummanage.widget.action.ActionCallback;

import java.util.List;

/**
 * MoveAction 的结果：结束时关闭新建相册的对话框和面板，并把移动后的照片交给面板的监听者。
 */
class MoveTaskCallback implements ActionCallback {
	final MovePanel panel;
	final AlbumNameDialog dialog;
	final String album;

	MoveTaskCallback(MovePanel panel, AlbumNameDialog dialog, String album) {
		this.panel = panel;
		this.dialog = dialog;
		this.album = album;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onError(String message) {
		dismissDialog();
		// On error the panel is dismissed with null, the same value a cancel gives, and the
		// selection is kept.
		panel.dismiss(null);
	}

	@Override
	public void onComplete(List photos) {
		dismissDialog();
		// The selection is cleared only on success, before the panel is dismissed with the moved
		// photos.
		panel.selectedPhotos.clear();
		panel.dismiss(photos);
	}

	private void dismissDialog() {
		// The dialog may be null, so it is checked before being dismissed.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
