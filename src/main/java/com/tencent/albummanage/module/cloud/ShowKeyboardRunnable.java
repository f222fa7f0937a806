/*
 * Focuses the dialog's edit box, puts the caret after the prefilled name so that typing appends to
 * it, and toggles the soft keyboard.
 */
package com.tencent.albummanage.module.cloud;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
	ShowKeyboardRunnable(RenameDialog dialog) {
		this.dialog = dialog;
	}

	final RenameDialog dialog;

	@Override
	public void run() {
		dialog.editText.requestFocus();
		dialog.editText.setSelection(dialog.editText.length());
		dialog.editText.setCursorVisible(true);
		InputMethodManager mgr = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
