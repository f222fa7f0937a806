/*
 * Toggles the soft keyboard for an AlbumNameDialog when it receives message 1, which
 * AlbumNameDialog.show() posts.
 */
package com.tencent.albummanage.widget.dialog.album;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

class SoftInputHandler extends Handler {
	/**
	 * The Context is read from the dialog when the message is handled.
	 */
	final AlbumNameDialog noText;

	SoftInputHandler(AlbumNameDialog noTextDialog) {
		noText = noTextDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			InputMethodManager imm = (InputMethodManager) noText.context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// toggleSoftInput flips the keyboard's state, so a keyboard that is already up may be
			// hidden instead of shown.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		}
	}
}
