/*
 * Cancel action of the untitled rename dialog: dismisses the owner's InputDialog without calling
 * the callback.
 */
package com.tencent.albummanage.widget.dialog;

import android.view.View;

class RenameCancelClickListener implements View.OnClickListener {
    final RenameDialogInitializer owner;

    RenameCancelClickListener(RenameDialogInitializer owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        this.owner.owner.dialog.dismiss();
    }
}
