/*
 * Wraps a deferred call to EditAction.stopNow. stopThen hangs it on the pending
 * ActionDoneCallback, so the stop completes only after the render result arrives.
 */
package com.tencent.ttpic.module.editor.actions;

class ActionStopRunnable implements Runnable {
    final EditAction action;
    final Runnable callback;

    ActionStopRunnable(EditAction action, Runnable callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void run() {
        EditAction.callStopNow(this.action, this.callback);
    }
}
