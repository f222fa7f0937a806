/*
 * Maps the keyboard's Done or Go action onto the rename dialog's buttons.
 */
package com.tencent.albummanage.widget.dialog.album;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

class RenameEditorActionListener implements TextView.OnEditorActionListener {
	
	final RenameDialogCallback parent;
	final Button cancelButton;
	final Button confirmButton;

	RenameEditorActionListener(RenameDialogCallback up, Button confirm, Button cancel) {
		parent = up;
		confirmButton = confirm;
		cancelButton = cancel;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// When confirm is enabled, it is clicked and the action is consumed (true). Otherwise
		// cancel is clicked and false is returned, leaving the EditText's default handling in
		// place.
		if (EditorInfo.IME_ACTION_DONE == actionId
				|| EditorInfo.IME_ACTION_GO == actionId) {
			if (confirmButton.isEnabled()) {
				confirmButton.performClick();
				return true;
			} else {
				cancelButton.performClick();
			}
		}
		return false;
	}
	
}
