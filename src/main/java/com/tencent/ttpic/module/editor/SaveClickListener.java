/*
 * Save button handler: logs the start, then prepares the editor for saving and saves the photo, in
 * that order.
 */
package com.tencent.ttpic.module.editor;

import android.view.View;

import com.tencent.albummanage.util.Logger;

class SaveClickListener implements View.OnClickListener {
    final PhotoEditor editor;

    SaveClickListener(PhotoEditor pe) { editor = pe; }

    @Override public void onClick(View v) {
        Logger.log(PhotoEditor.TAG, "PHOTO EDITOR SAVE begin...........");
        editor.prepareSave();
        editor.savePhoto();
    }
}
