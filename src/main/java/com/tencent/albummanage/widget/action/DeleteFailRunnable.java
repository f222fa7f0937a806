/*
 * Carries a failure message to the UI thread and hands it to DeleteAction.onDeleteFailed, which
 * reports at most once per run.
 */
package com.tencent.albummanage.widget.action;

class DeleteFailRunnable implements Runnable {
    final DeleteAction outer;
    final String message;

    DeleteFailRunnable(final DeleteAction outer, final String message) {
        this.outer = outer;
        this.message = message;
    }

    public void run() {
        this.outer.onDeleteFailed(message);
    }
}
