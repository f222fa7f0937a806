/*
 * Receives the paint action's touch callbacks for the mosaic tool. Only onTouchCancel does any
 * work: it updates the action bar's apply, undo and redo buttons from the PaintAction's state and
 * marks the effect changed.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.MotionEvent;

import com.tencent.ttpic.module.editor.actions.PaintTouchListener;

class MosaicTouchListener implements PaintTouchListener {
    final MosaicEffect owner;

    MosaicTouchListener(MosaicEffect effect) {
        owner = effect;
    }

    @Override
    public boolean onTouchUp(MotionEvent event) {
        return false;
    }

    @Override
    public void onTouchMove(MotionEvent event) {
    }

    @Override
    public void onClear() {
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        return false;
    }

    @Override
    public void onTouchCancel(MotionEvent event) {
        // With points present, apply is enabled. With none, apply is disabled only on the first
        // such call; firstTouch then turns false, and later empty calls leave apply as it was.
        boolean changed = !owner.mosaicAction.isEmpty();
        if (changed) {
            owner.actionBar.setApplyEnabled(true);
        } else if (owner.firstTouch) {
            owner.firstTouch = false;
            owner.actionBar.setApplyEnabled(false);
        }

        owner.actionBar.setUndoEnabled(!owner.mosaicAction.isEmpty());
        owner.actionBar.setRedoEnabled(!owner.mosaicAction.isEmptyHistory());
        owner.changed = true;
    }

}
