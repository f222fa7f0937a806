/*
 * Completion callback that ignores success: it refreshes the editor's undo state from canUndo and
 * then dismisses the progress dialog.
 */
package com.tencent.ttpic.module.editor;

/**
 *
 * 隐藏进度条的回调
 */
class ProgressDismissCallback implements ResultCallback {
    final PhotoEditor editor;

    ProgressDismissCallback(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onResult(boolean success) {
        editor.updateUndoState(editor.historyManager.canUndo());
        editor.dismissProgressDialog();
    }
}
