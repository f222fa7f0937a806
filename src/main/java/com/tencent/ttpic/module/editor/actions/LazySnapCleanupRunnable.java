/*
 * Tears down a LazySnapAction in order. It detaches the handler's listener, clears and pauses
 * selectView, and queues photo and frame cleanup on selectView. It then resets and drops the
 * processor and tells the session the cut-out is over.
 */
package com.tencent.ttpic.module.editor.actions;

import com.tencent.ttpic.module.editor.fb.FieldEventListener;

class LazySnapCleanupRunnable implements Runnable {

    final LazySnapAction owner;

    LazySnapCleanupRunnable(LazySnapAction action) {
        this.owner = action;
    }

    @Override
    public void run() {
        this.owner.editor.setListener((FieldEventListener) null);
        if (this.owner.selectView != null) {
            this.owner.selectView.clearQueue();
            this.owner.selectView.onPause();
            this.owner.selectView.queueEvent(new LazySnapGlDeleteRunnable(this));
        }
        if (this.owner.segmenter != null) {
            this.owner.segmenter.reset();
            this.owner.segmenter = null;
        }

        this.owner.session.finishLazySnap();
    }

}
