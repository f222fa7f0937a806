/*
 * Handles the create-mode confirm click. It reads the typed name, asks AlbumHelper to create the
 * album, and reports success or the error code to the AlbumNameDialog's result listener. The
 * dialog itself is left open; the listener decides what happens next.
 */
package com.tencent.albummanage.widget.dialog.album;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.util.PathUtil;

class CreateConfirmListener implements View.OnClickListener {
	
	final CreateDialogCallback parent;
	final EditText editText;

	CreateConfirmListener(CreateDialogCallback up, EditText text) {
		parent = up;
		editText = text;
	}

	@Override
	public void onClick(View v) {
		String name = null;
		if (editText != null && editText.getText() != null) {
			name = String.valueOf(editText.getText());
		}
		// TextUtils.isEmpty treats both null and "" as empty, so a click with no text does
		// nothing.
		if (!TextUtils.isEmpty(name)) {
			// A result of 0 means success; any other value is passed on unchanged as the error
			// code.
			int ersult = AlbumHelper.createUserAlbum(name);
			// Both callbacks receive the album file path built from the name, not the raw typed
			// name.
			String target = PathUtil.toAlbumFilePath(name);
			if (ersult == 0) {
				if (parent.parent.resultListener != null) {
					parent.parent.resultListener.onNameConfirmed(parent.parent, target);
				}
			} else {
				if (parent.parent.resultListener != null) {
					parent.parent.resultListener.onNameError(parent.parent, target, ersult);
				}
			}
		}
	}
}
