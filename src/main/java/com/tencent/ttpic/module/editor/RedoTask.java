/*
 * Moves the newest undone edit back onto the undo stack, applies it and reports success. With
 * nothing to redo it still reports true.
 */
package com.tencent.ttpic.module.editor;

class RedoTask implements Runnable {
    final PhotoHistoryManager history;
    final ResultCallback callback;

    RedoTask(PhotoHistoryManager h, ResultCallback cb) {
        history  = h;
        callback = cb;
    }

    @Override public void run() {
        if (!history.redoStack.empty()) {
            history.undoStack.push(history.redoStack.pop());
            history.includeLast = false;
            history.notifyStateChanged();
            history.applyTopAction(true);
        }
        history.postCallback(callback, true);
    }
}
