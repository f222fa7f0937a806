/*
 * A validator that installs a 30-character name filter on the first edit box it receives and
 * accepts every text.
 */
package com.tencent.albummanage.module.cloud;

import android.text.InputFilter;
import android.widget.EditText;

class RenameEditSetup implements EditTextValidator {
	RenameEditSetup(ShowRenameDialogRunnable outer) {
		this.outer = outer;
		nameFilter = new InputFilter[] {new EventNameLengthFilter(this, 30)};
	}

	final ShowRenameDialogRunnable outer;
	private EditText editText;
	private InputFilter[] nameFilter;

	@Override
	public boolean checkEditText(EditText editText) {
		// Later calls leave the filters of the first box as they are.
		if (this.editText == null) {
			this.editText = editText;
			this.editText.setFilters(nameFilter);
		}

		return true;
	}
}
