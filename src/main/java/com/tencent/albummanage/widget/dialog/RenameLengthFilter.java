/*
 * Caps the rename input at the constructor's length, 25 here, and shows the toast when an edit is
 * attempted at that limit.
 */
package com.tencent.albummanage.widget.dialog;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.Toast;

class RenameLengthFilter extends InputFilter.LengthFilter {
    final RenameDialogInitializer owner;
    final EditText input;
    final Toast toast;

    RenameLengthFilter(RenameDialogInitializer owner, int maxLength, EditText input, Toast tooManyCharsToast) {
        super(maxLength);
        this.owner = owner;
        this.input = input;
        this.toast = tooManyCharsToast;
    }

    public CharSequence filter(CharSequence source, int start,
                               int end, Spanned dest, int dstart, int dend) {
        // Runs before the edit applies, so this is the old length; at 25 characters, one more
        // typed character shows the toast and is dropped by the parent filter.
        if (this.input.length() >= 25) {
            this.toast.show();
        }
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
