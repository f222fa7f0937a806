/*
 * OK action of the rename dialog: passes the current text to the owner's DeviceNameCallback, which
 * must already be set, then dismisses the dialog.
 */
package com.tencent.albummanage.widget.dialog;

import android.view.View;
import android.widget.EditText;

class RenameOkClickListener implements View.OnClickListener {
    final RenameDialogInitializer owner;
    final EditText input;

    RenameOkClickListener(RenameDialogInitializer owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    public void onClick(View view) {
        this.owner.owner.listener.onNameSubmitted(String
                .valueOf(this.input.getText()));
        this.owner.owner.dialog.dismiss();
    }
}
