/*
 * Cancels one progress show. It lowers the editor's progress count, never letting it drop below
 * zero, and once the count reaches zero it dismisses the dialog and drops it so the next show
 * builds a new one.
 */
package com.tencent.ttpic.module.editor;

class HideProgressRunnable implements Runnable {
    final PhotoEditor editor;

    HideProgressRunnable(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        synchronized (editor) {
            editor.progressCount--;
            // Extra hides cannot push the count negative; e.g. 0 becomes -1 and is reset to 0.
            if (editor.progressCount <= 0) {
                editor.progressCount = 0;
            }

            // The dialog is dismissed only when no counted show remains.
            if ((editor.progressDialog != null) && (editor.progressCount == 0)) {
                editor.progressDialog.dismiss();
                editor.progressDialog = null;
            }
        }
    }
}
