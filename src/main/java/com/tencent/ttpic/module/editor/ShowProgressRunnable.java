/*
 * Shows or updates the editor's shared progress dialog like GuardedShowProgressRunnable, but
 * without its photo-loaded check. It creates the dialog as non-cancellable on first use, sets or
 * hides the message, applies the special style for special launch sources, sets the progress,
 * shows the dialog and counts the show.
 */
package com.tencent.ttpic.module.editor;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ttpic.common.view.ProgressDialog;
import com.tencent.ttpic.util.MediaStoreUtils;

class ShowProgressRunnable implements Runnable {
    final PhotoEditor editor;
    final Context context;
    final String message;
    final int progress;

    ShowProgressRunnable(PhotoEditor editor,
                                Context context, String message, int progress) {
        this.editor = editor;
        this.context = context;
        this.message = message;
        this.progress = progress;
    }

    @Override
    public void run() {
        synchronized (this) {
            // The dialog lives on the editor, so this runnable and the guarded one share one
            // instance.
            if (editor.progressDialog == null) {
                editor.progressDialog = new ProgressDialog(context);
                editor.progressDialog.showMessage(false);
                editor.progressDialog.setCancelable(false);
            }
            // TextUtils.isEmpty treats null and "" alike, and both hide the message line.
            if (!TextUtils.isEmpty(message)) {
                editor.progressDialog.showMessage(true);
                editor.progressDialog.setMessage(message);
            } else {
                editor.progressDialog.showMessage(false);
                editor.progressDialog.setMessage((String) null);
            }

            // isSpecialSource tests the editor's launchSource, the same test SaveResultCallback
            // uses for its toast.
            if (MediaStoreUtils.isSpecialSource(editor.launchSource)) {
                editor.progressDialog.setSpecialStyle(true);
            }

            editor.progressDialog.setProgressParams(0, 0, 0, progress);
            if (!editor.progressDialog.isShowing()) {
                try {
                    // A failed show returns early and leaves progressCount unchanged.
                    editor.progressDialog.show();
                } catch (Exception e) {
                    return;
                }
            }

            // Each counted show needs one HideProgressRunnable; e.g. show, show, hide leaves the
            // count at 1 and the dialog open.
            editor.progressCount++;
        }
    }
}
