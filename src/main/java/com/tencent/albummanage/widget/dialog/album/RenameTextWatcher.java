/*
 * Validates the name on every edit and enables the rename confirm button exactly when the field is
 * non-empty.
 */
package com.tencent.albummanage.widget.dialog.album;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

class RenameTextWatcher implements TextWatcher {
	final RenameDialogCallback parent;
	final EditText editText;
	final Toast toast;
	final Button confirmButton;
	
	RenameTextWatcher(RenameDialogCallback parent, EditText editText,
			Toast toast, Button confirmButton) {
		this.parent = parent;
		this.editText = editText;
		this.toast = toast;
		this.confirmButton = confirmButton;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// validateInput may call setText, which re-enters this watcher with the corrected text.
		parent.parent.validateInput(editText, toast);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after validation, so a field emptied by filtering disables confirm.
		if (s.length() > 0) {
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(false);
		}
	}
}
