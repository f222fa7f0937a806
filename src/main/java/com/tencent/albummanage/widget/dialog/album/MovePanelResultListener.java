/*
 * Connects the AlbumNameDialog opened from the move panel's header row back to MovePanel. A
 * created album becomes the move target, and an error is shown as a toast.
 */
package com.tencent.albummanage.widget.dialog.album;

import android.widget.Toast;

import com.tencent.albummanage.util.Logger;

class MovePanelResultListener implements AlbumNameResultCallback {
	
	final MovePanel panel;
	
	MovePanelResultListener(MovePanel up) {
		panel = up;
	}

	@Override
	public void onNameError(AlbumNameDialog dialog, String name, int error) {
		Logger.d("MovePanel", " onCreateAlbumFail " + error);
		// Code -3 gets this toast here instead of going to showErrorToast; every other code does
		// go there.
		if (error == -3) {
			Toast.makeText(panel.activity, "相册已存在", Toast.LENGTH_SHORT).show();
		} else {
			dialog.showErrorToast(error);
		}
	}

	@Override
	public void onNameConfirmed(AlbumNameDialog dialog, String name) {
		// name is the album file path from CreateConfirmListener, matching the getPath() values
		// used for list taps.
		panel.moveToAlbum(name, dialog);
	}
}
