/*
 * Caps the device name at the length given to the constructor, 25 here, and shows the toast when
 * an edit is attempted at that limit.
 */
package com.tencent.albummanage.widget.dialog;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.Toast;

class DeviceNameLengthFilter extends InputFilter.LengthFilter {
    final DeviceNameDialogInitializer owner;
    final EditText input;
    final Toast toast;

    DeviceNameLengthFilter(DeviceNameDialogInitializer owner, int maxLength, EditText input, Toast toast) {
        super(maxLength);
        this.owner = owner;
        this.input = input;
        this.toast = toast;
    }

    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // filter runs before the change is applied, so this is the old length; at 25 characters,
        // typing one more shows the toast and the parent filter drops the character.
        if (this.input.length() >= 25) {
            this.toast.show();
        }
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
