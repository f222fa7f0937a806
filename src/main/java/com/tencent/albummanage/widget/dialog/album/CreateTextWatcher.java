/*
 * Validates the name on every edit and enables both confirm buttons exactly when the field is
 * non-empty.
 */
package com.tencent.albummanage.widget.dialog.album;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

class CreateTextWatcher implements TextWatcher {
	final CreateDialogCallback parent;
	final EditText editText;
	final Toast toast;
	final Button confirmButton;
	final Button renameConfirmButton;

	CreateTextWatcher(CreateDialogCallback parent, EditText editText, Toast toast,
			Button confirmButton, Button renameConfirmButton) {
		this.parent = parent;
		this.editText = editText;
		this.toast = toast;
		this.confirmButton = confirmButton;
		this.renameConfirmButton = renameConfirmButton;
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
		// Sees the text after validation. Typing only "," into an empty field is stripped back to
		// "", so s has length 0 and confirm stays disabled.
		if (s.length() > 0) {
			confirmButton.setEnabled(true);
			renameConfirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(false);
			renameConfirmButton.setEnabled(false);
		}
	}
}
