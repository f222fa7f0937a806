/*
 * Shows or updates the editor's shared progress dialog, but only while the photo has not finished
 * loading. The dialog is created on first use and stored on the editor. Its message and style come
 * from the arguments, and each successful show raises editor.progressCount. HideProgressRunnable
 * lowers that count and dismisses the dialog at zero, so each counted show needs one matching
 * hide.
 */
package com.tencent.ttpic.module.editor;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ttpic.common.view.ProgressDialog;
import com.tencent.ttpic.util.MediaStoreUtils;

class GuardedShowProgressRunnable implements Runnable {
    final PhotoEditor editor;
    final Context context;
    final String message;
    final int progress;

    GuardedShowProgressRunnable(PhotoEditor editor,
                                       Context context, String message, int progress) {
        this.editor = editor;
        this.context = context;
        this.message = message;
        this.progress = progress;
    }

    @Override
    public void run() {
        synchronized (this) {
            // 照片已加载完成时不再显示进度框
            if (!editor.photoLoaded) {
                // Created once and then reused; the dialog cannot be cancelled by the user and
                // starts with its message line hidden.
                if (editor.progressDialog == null) {
                    editor.progressDialog = new ProgressDialog(context);
                    editor.progressDialog.showMessage(false);
                    editor.progressDialog.setCancelable(false);
                }
                // A null or empty message hides the message line and also clears any text left
                // from an earlier call.
                if (!TextUtils.isEmpty(message)) {
                    editor.progressDialog.showMessage(true);
                    editor.progressDialog.setMessage(message);
                } else {
                    editor.progressDialog.showMessage(false);
                    editor.progressDialog.setMessage((String) null);
                }

                // Special style is only ever switched on here, so a reused dialog keeps it.
                if (MediaStoreUtils.isSpecialSource(editor.launchSource)) {
                    editor.progressDialog.setSpecialStyle(true);
                }

                // Only the last progress parameter comes from the argument; the first three are
                // zero.
                editor.progressDialog.setProgressParams(0, 0, 0, progress);
                if (!editor.progressDialog.isShowing()) {
                    // If show throws, the method returns before progressCount is raised, so no
                    // hide is owed for that call.
                    try {
                        editor.progressDialog.show();
                    } catch (Exception e) {
                        return;
                    }
                }

                // Counted even when the dialog was already showing; e.g. two shows and one hide
                // leave the count at 1 and the dialog up.
                editor.progressCount++;
            }
        }
    }
}
