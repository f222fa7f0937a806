/*
 * Handles the end of a save. A null path counts as failure: saving is cleared and the dialog
 * dismissed. On success it shows a result toast, clears unsaved changes and records the path. When
 * a URI came back it also sets the activity result and may exit the editor at once, after a 2.5 s
 * delay, or both.
 */
package com.tencent.ttpic.module.editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.tencent.albummanage.util.AppSettings;
import com.tencent.ttpic.common.view.MessageToast;
import com.tencent.ttpic.util.BitmapSaveCallback;
import com.tencent.ttpic.util.MediaStoreUtils;

/**
 *
 * 保存结果回调
 */
class SaveResultCallback implements BitmapSaveCallback {

    final PhotoEditor editor;

    SaveResultCallback(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onStart() {}

    @Override
    public void onSaved(String path, Uri uri, int id) {

        // 保存失败
        if (path == null) {
            // On failure the dialog closes here; on success only the exit paths below close it.
            editor.saving = false;
            editor.dismissProgressDialog();

        // 保存成功
        } else {
            // createResultToast may return null, and then no toast is shown.
            MessageToast toast = MediaStoreUtils.createResultToast(editor, id);
            if (toast != null) {
                if (MediaStoreUtils.isSpecialSource(editor.launchSource)) {
                    toast.setSpecialStyle(true);
                }
                toast.show();
            }

            PhotoEditor.clearUnsavedChanges(editor, uri);

            editor.saving = false;
            editor.savedPath = path;

            // A null uri keeps savedPath but sets no result and never exits the editor.
            if (uri != null) {
                editor.photoSaved = true;

                Intent intent = new Intent();
                // The "uri" extra carries the file path string, not the Uri.
                intent.putExtra("uri", path);
                intent.putExtra("group_id", editor.groupId);
                intent.putExtra("media-set-path", editor.mediaSetPath);
                intent.putExtra("media-set-type", editor.mediaSetType);
                editor.setResult(Activity.RESULT_OK, intent);

                int editSave = AppSettings.getInstance().getEditSave();

                // finishAfterSave exits at once; the delayed exit below is checked separately and
                // can still be scheduled.
                if (editor.finishAfterSave) {
                    editor.dismissProgressDialog();
                    editor.exitEditor();
                }

                // The delayed exit needs the saved path to equal the opened photo's path, plus a
                // positive exitMode or an edit-save setting of 1.
                if((editor.photoUri != null)
                        && (path.equals(editor.photoUri.getPath()))
                        && ((editor.exitMode > 0) || (editSave == 1))) {
                    // Waits 2.5 s and then dismisses and exits; new Handler() binds to the calling
                    // thread's looper.
                    new Handler().postDelayed(new DismissAndFinishRunnable(this), 2500L);
                }
            }
        }
    }
}
