/*
 * Runnable that reports the history's undo and redo availability to the editor callback. Any
 * exception the callback throws is printed, not propagated.
 */
package com.tencent.ttpic.module.editor;

class StackNotifier implements Runnable {
    final PhotoHistoryManager history;

    StackNotifier(PhotoHistoryManager h) { history = h; }

    @Override public void run() {
        try {
            history.editorCallback.onStackChanged(history.canUndo(), history.canRedo());
        } catch (Exception exc) { exc.printStackTrace(); }
    }
}
