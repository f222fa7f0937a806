/*
 * After a history step, refreshes the undo button from the history and dismisses the progress
 * dialog, ignoring the result flag.
 */
package com.tencent.ttpic.module.editor;

class SaveResultCallback2 implements ResultCallback {
    final PhotoEditor editor;

    SaveResultCallback2(PhotoEditor pe) { editor = pe; }

    @Override public void onResult(boolean ok) {
        editor.updateUndoButton(editor.history.canUndo());
        editor.dismissProgressDialog();
    }
}
