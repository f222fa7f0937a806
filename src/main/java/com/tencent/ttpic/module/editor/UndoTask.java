/*
 * Undoes the newest edit. The entry is popped, optionally kept for redo, reverted, and the
 * remaining history is re-rendered. Success is reported every time, even with nothing to undo.
 */
package com.tencent.ttpic.module.editor;

import com.tencent.ttpic.module.editor.actions.EditAction;

class UndoTask implements Runnable {
    final PhotoHistoryManager history;
    final boolean keepForRedo;
    final ResultCallback callback;

    UndoTask(PhotoHistoryManager h, boolean keepForRedo, ResultCallback cb) {
        history    = h;
        this.keepForRedo = keepForRedo;
        callback   = cb;
    }

    @Override public void run() {
        if (!history.undoStack.empty()) {
            EditAction removed = history.undoStack.pop();
            if (keepForRedo) {
                history.redoStack.push(removed);
            }
            removed.revert();
            history.notifyStateChanged();
            // Set before renderHistory; SaveBitmapTask reads it to choose which render to save.
            history.includeLast = true;
            history.renderHistory();
        }
        history.postCallback(callback, true);
    }
}
