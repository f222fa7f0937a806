/*
 * Background step that sets the filter of the newest undo entry and, if asked, applies it at once,
 * then posts the result to the UI thread. An empty undo stack is the only failure: nothing changes
 * and false is reported.
 */
package com.tencent.ttpic.module.editor;

import com.tencent.ttpic.module.editor.actions.EditAction;
import com.tencent.ttpic.util.effect.PhotoFilter2;

class ExecuteActionTask implements Runnable {
    final PhotoHistoryManager history;
    final PhotoFilter2 action;
    final boolean applyNow;
    final boolean pushRedo;
    final ResultCallback callback;

    ExecuteActionTask(PhotoHistoryManager h, PhotoFilter2 a, boolean apply, boolean redo, ResultCallback cb) {
        history  = h;
        action   = a;
        applyNow = apply;
        pushRedo = redo;
        callback = cb;
    }

    @Override public void run() {
        boolean ok = history.undoStack.size() != 0;
        if (ok) {
            EditAction top = history.undoStack.get(history.undoStack.size() - 1);
            top.setFilter(action);
            // rendering is true only while the top action may be applied, and it is cleared before
            // listeners hear of the change.
            history.rendering = true;
            if (applyNow) {
                history.applyTopAction(pushRedo);
            }
            history.rendering = false;
            history.notifyStateChanged();
        }
        if (callback != null) {
            // View.post runs the callback on the UI thread; with a null callback nothing is
            // posted.
            history.photoView.post(new ResultCallbackTask(this, ok));
        }
    }
}
