/*
 * Marks a render result as arrived, then runs the stop that EditAction.stopThen queued while the
 * result was outstanding, if there is one.
 */
package com.tencent.ttpic.module.editor.actions;

import com.tencent.ttpic.module.editor.ResultCallback;

class ActionDoneCallback implements ResultCallback {
    boolean done;
    Runnable pending;

    ActionDoneCallback() {
    }

    @Override
    public void onResult(boolean success) {
        this.done = true;
        if (this.pending != null) {
            this.pending.run();
        }

    }
}
