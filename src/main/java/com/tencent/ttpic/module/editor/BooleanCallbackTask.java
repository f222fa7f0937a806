/*
 * Holds a boolean fixed at construction and passes it to the callback's onResult when run, so a
 * result can be queued as a Runnable; a null callback makes run do nothing.
 */
package com.tencent.ttpic.module.editor;

class BooleanCallbackTask implements Runnable {
    final ResultCallback callback;
    final boolean flag;
    final PhotoHistoryManager owner;

    BooleanCallbackTask(PhotoHistoryManager owner, ResultCallback callback, boolean flag) {
        this.owner = owner;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            this.callback.onResult(this.flag);
        }
    }
}
