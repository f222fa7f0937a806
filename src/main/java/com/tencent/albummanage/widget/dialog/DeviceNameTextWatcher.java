/*
 * Keeps the titled dialog's OK button and length toast in step with the text after each edit.
 */
package com.tencent.albummanage.widget.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

class DeviceNameTextWatcher implements TextWatcher {
    final DeviceNameDialogInitializer owner;
    final EditText input;
    final Toast toast;
    final Button okButton;

    DeviceNameTextWatcher(DeviceNameDialogInitializer owner, EditText input, Toast toast, Button okButton) {
        this.owner = owner;
        this.input = input;
        this.toast = toast;
        this.okButton = okButton;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start,
                              int before, int count) {
        // Cancels the toast whenever the text is at most 25 characters, so a toast shown by the
        // filter is withdrawn once an edit leaves the text within the cap.
        if (this.input.length() <= 25) {
            this.toast.cancel();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // OK is enabled only for non-empty text; deleting the last character disables it, which
        // makes the action key act as cancel.
        if (editable.length() > 0) {
            this.okButton.setEnabled(true);
        } else {
            this.okButton.setEnabled(false);
        }
    }
}
