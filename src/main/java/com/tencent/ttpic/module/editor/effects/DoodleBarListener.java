/*
 * Action bar callbacks for the doodle bar. Apply commits the brush points and confirms after a
 * delay, and cancel hands off to the editor. Undo and redo step the brush, then refresh both
 * buttons from isEmptyPaint and isEmptyErase.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.ttpic.common.view.ViewEventListener;

class DoodleBarListener implements ViewEventListener {
    final DoodleBar doodleBar;

    DoodleBarListener(DoodleBar doodleBar) {
        this.doodleBar = doodleBar;
    }

    @Override
    public void onApply() {
        doodleBar.busy = false;

        // If applyPoints returns false, the batch pushed during setup is discarded.
        if (!doodleBar.brushAction.applyPoints()) {
            doodleBar.getDoodleModel().discard();
        }

        if (doodleBar.changed) {
            doodleBar.changed = false;
        }

        // The confirm step reaches the editor 500 ms later, through ConfirmRunnable posted on the
        // layout.
        doodleBar.layout.postDelayed(new ConfirmRunnable(this), 500);
    }

    @Override
    public void onCancel() {
        doodleBar.busy = false;
        doodleBar.editor.onCancel();
    }

    @Override
    public void onUndo() {
        doodleBar.brushAction.undo();
        // Undo stays enabled while paint remains, and redo while the erase side is not empty.
        doodleBar.actionBar.setUndoEnabled(!doodleBar.brushAction.isEmptyPaint());
        doodleBar.actionBar.setRedoEnabled(!doodleBar.brushAction.isEmptyErase());
    }

    @Override
    public void onRedo() {
        doodleBar.brushAction.redo();
        doodleBar.actionBar.setUndoEnabled(!doodleBar.brushAction.isEmptyPaint());
        doodleBar.actionBar.setRedoEnabled(!doodleBar.brushAction.isEmptyErase());
    }

}
