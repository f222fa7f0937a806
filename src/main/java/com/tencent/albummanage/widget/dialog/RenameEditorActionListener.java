/*
 * Maps the keyboard's action key to the rename dialog's buttons for action ids 6 and 2. With OK
 * enabled, it clicks OK and consumes the event. Otherwise it clicks cancel, which dismisses the
 * dialog, and returns false so the default handling still runs.
 */
package com.tencent.albummanage.widget.dialog;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

class RenameEditorActionListener implements TextView.OnEditorActionListener {
    final RenameDialogInitializer owner;
    final Button okButton;
    final Button cancelButton;

    RenameEditorActionListener(RenameDialogInitializer owner, Button okButton, Button cancelButton) {
        this.owner = owner;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
    }

    public boolean onEditorAction(TextView view, int actionId,
                                  KeyEvent event) {
        if (6 == actionId || 2 == actionId) {
            if (this.okButton.isEnabled()) {
                this.okButton.performClick();
                return true;
            }
            this.cancelButton.performClick();
        }
        return false;
    }
}
