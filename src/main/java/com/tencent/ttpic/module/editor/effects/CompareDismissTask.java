/*
 * Ends a compare step after its delay: it finishes the bokeh processing, closes the dialog and
 * shows the compare button.
 */
package com.tencent.ttpic.module.editor.effects;

class CompareDismissTask implements Runnable {
    final CompareClickListener task;

    CompareDismissTask(CompareClickListener t) {
        task = t;
    }

    @Override
    public void run() {
        task.owner.bokehActions.finishProcessing(false);
        task.owner.editor.dismissProgressDialog();
        task.owner.editor.showCompareBtn(true);
    }
}
