/*
 * Closes the editor's progress dialog and then exits the editor, reaching the editor through the
 * save callback that posted this with a 2.5 s delay.
 */
package com.tencent.ttpic.module.editor;

class DismissAndFinishRunnable implements Runnable {
    final SaveResultCallback parent;

    DismissAndFinishRunnable(SaveResultCallback callback) {
        this.parent = callback;
    }

    @Override
    public void run() {
        parent.editor.dismissProgressDialog();
        parent.editor.exitEditor();
    }
}
