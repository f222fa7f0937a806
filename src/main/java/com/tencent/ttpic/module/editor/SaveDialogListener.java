/*
 * Dialog button handler that ends editing through finishEditing with fixed arguments, whichever
 * button was pressed.
 */
package com.tencent.ttpic.module.editor;

import android.content.DialogInterface;

class SaveDialogListener implements DialogInterface.OnClickListener {
    final PhotoEditor editor;

    SaveDialogListener(PhotoEditor pe) { editor = pe; }

    @Override public void onClick(DialogInterface dialog, int which) {
        editor.finishEditing(false, true, null);
    }
}
