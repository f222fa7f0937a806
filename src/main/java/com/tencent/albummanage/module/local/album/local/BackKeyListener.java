/*
 * Dialog key listener that swallows a fresh Back key press, so the dialog it is set on stays open.
 */
package com.tencent.albummanage.module.local.album.local;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {



    final SelectPhotoFragment fragment;

    BackKeyListener(SelectPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Held-key repeats and all other keys return false, so default handling still applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            return true;
        }
        return false;
    }
}
