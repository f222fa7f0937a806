/*
 * Routes the mosaic action bar's buttons to the owning MosaicEffect: confirm and cancel end the
 * session and clear busy, while undo and redo step the PaintAction and refresh the bar's buttons.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.ttpic.common.view.ViewEventListener;

class MosaicBarListener implements ViewEventListener {
    final MosaicEffect owner;

    MosaicBarListener(MosaicEffect effect) {
        owner = effect;
    }

    @Override
    public void onConfirmClick() {
        owner.busy = false;
        // When applyPoints returns false, the ActionChain step that setupBar pushed on the history
        // is discarded.
        if (!owner.mosaicAction.applyPoints()){
            owner.getBrushEffect().discard();
        }
        if (owner.changed) {
            owner.changed = false;
        }
        // The editor is told to confirm half a second later, through MosaicConfirmTask.
        owner.layout.postDelayed(new MosaicConfirmTask(this), 500L);
    }

    @Override
    public void onCancelClick() {
        owner.busy = false;
        owner.editor.onCancel();
    }

    @Override
    public void onUndoClick() {
        owner.mosaicAction.undo();
        // Undo stays enabled while the action still holds points, and redo stays enabled while its
        // history is non-empty.
        owner.actionBar.setUndoEnabled(!owner.mosaicAction.isEmpty());
        owner.actionBar.setRedoEnabled(!owner.mosaicAction.isEmptyHistory());
    }

    @Override
    public void onRedoClick() {
        owner.mosaicAction.redo();
        owner.actionBar.setUndoEnabled(!owner.mosaicAction.isEmpty());
        owner.actionBar.setRedoEnabled(!owner.mosaicAction.isEmptyHistory());
    }
}
