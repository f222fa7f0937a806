/*
 * Key listener for the save progress dialog: returning true for the first back-key event consumes
 * it, so back does not close the dialog; other keys pass through.
 */
package com.tencent.albummanage.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PasswordDialogKeyListener implements DialogInterface.OnKeyListener {
    final PasswordKeyboardUtil outer;

    PasswordDialogKeyListener(PasswordKeyboardUtil keyboardUtil) {
        outer = keyboardUtil;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0);
    }
}
