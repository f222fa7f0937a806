/*
 * Runnable that delivers a success flag to the callback of the ExecuteActionTask that created it.
 */
package com.tencent.ttpic.module.editor;

class ResultCallbackTask implements Runnable {
    final ExecuteActionTask task;
    final boolean success;

    ResultCallbackTask(ExecuteActionTask t, boolean s) {
        task    = t;
        success = s;
    }

    @Override public void run() { task.callback.onResult(success); }
}
