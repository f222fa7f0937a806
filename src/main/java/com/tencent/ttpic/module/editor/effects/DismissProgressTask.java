/*
 * Finishes the owner's bokeh processing with true, then closes the panel's progress dialog.
 */
package com.tencent.ttpic.module.editor.effects;

class DismissProgressTask implements Runnable {
    final PaintEffectPanel owner;

    DismissProgressTask(PaintEffectPanel panel) {
        owner = panel;
    }

    @Override
    public void run() {
        owner.bokehActions.finishProcessing(true);
        owner.editor.dismissProgressDialog();
    }
}
