/*
 * Records a new edit. One pending entry is released, the redo entries move to the pending stack,
 * the edit goes on the undo stack and listeners are told.
 */
package com.tencent.ttpic.module.editor;

import com.tencent.ttpic.module.editor.actions.EditAction;

class PushActionTask implements Runnable {
    final PhotoHistoryManager history;
    final EditAction action;

    PushActionTask(PhotoHistoryManager h, EditAction a) {
        history = h;
        action  = a;
    }

    @Override public void run() {
        if (!history.pendingStack.empty()) {
            history.pendingStack.pop().release();
        }
        while (!history.redoStack.empty()) {
            // Popping and pushing reverses the order: redo [A, B] with B on top leaves A on top of
            // pending.
            history.pendingStack.push(history.redoStack.pop());
        }
        history.undoStack.push(action);
        history.includeLast = false;
        history.notifyStateChanged();
    }
}
