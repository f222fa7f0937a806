/*
 * Click handler for the event guide's close button. It only dismisses the dialog it was built
 * with.
 */
package com.tencent.albummanage.widget.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final EventGuideDialogSetup owner;
    final InputDialog dialog;

    CloseClickListener(EventGuideDialogSetup init, InputDialog dlg) {
        owner = init;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
