/*
 * Keeps the rename dialog's OK button and length toast in step with each edit.
 */
package com.tencent.albummanage.widget.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

class RenameTextWatcher implements TextWatcher {
    final RenameDialogInitializer owner;
    final EditText input;
    final Toast toast;
    final Button okButton;

    RenameTextWatcher(RenameDialogInitializer owner, EditText input, Toast toast, Button okButton) {
        this.owner = owner;
        this.input = input;
        this.toast = toast;
        this.okButton = okButton;
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Withdraws the toast whenever the text is at most 25 characters after a change.
        if (this.input.length() <= 25) {
            this.toast.cancel();
        }
    }

    public void afterTextChanged(Editable s) {
        // Non-empty text enables OK and empty text disables it, which makes the action key act as
        // cancel.
        if (s.length() > 0) {
            this.okButton.setEnabled(true);
        } else {
            this.okButton.setEnabled(false);
        }
    }
}
