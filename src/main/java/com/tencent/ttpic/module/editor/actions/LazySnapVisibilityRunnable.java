/*
 * Tells the action's panel callback whether the photo is ready. onPhotoChanged posts it so the
 * panel is told from selectView's queue.
 */
package com.tencent.ttpic.module.editor.actions;

class LazySnapVisibilityRunnable implements Runnable {

    final LazySnapAction owner;
    final boolean isReady;

    LazySnapVisibilityRunnable(LazySnapAction action, boolean ready) {
        this.owner = action;
        this.isReady = ready;
    }

    @Override
    public void run() {
        this.owner.callback.onVisibilityChanged(this.isReady);
    }

}
