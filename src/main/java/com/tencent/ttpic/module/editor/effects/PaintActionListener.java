/*
 * Action bar handler for the paint panel. Confirm commits the paint action and cancel abandons it.
 * Both mark the panel uninitialized, so the next show creates a fresh action, make the photo view
 * visible and hide the selection a second later. Undo and redo go straight to the paint action.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;

import com.tencent.ttpic.common.view.ViewEventListener;

class PaintActionListener implements ViewEventListener {
    final PaintEffectPanel panel;

    PaintActionListener(PaintEffectPanel pep) { panel = pep; }

    @Override public void onConfirm() {
        panel.initialized = false;
        panel.container.setVisibility(View.VISIBLE);
        panel.container.postDelayed(new ConfirmHideTask(this), 1000L);
        panel.bokehActions.commit();
        if (panel.dirty) {
            panel.dirty = false;
        }
        panel.callback.onConfirm();
    }

    @Override public void onCancel() {
        panel.container.setVisibility(View.VISIBLE);
        panel.container.postDelayed(new CancelHideTask(this), 1000L);
        panel.initialized = false;
        panel.callback.onCancel();
    }

    @Override public void onUndo() {
        panel.bokehActions.undo();
    }

    @Override public void onRedo() {
        panel.bokehActions.redo();
    }
}
