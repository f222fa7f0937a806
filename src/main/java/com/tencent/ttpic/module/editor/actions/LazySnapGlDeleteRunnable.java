/*
 * Runs from selectView's queue after the pause. It clears selectView's second photo and main
 * photo, then calls RendererUtils.deleteFrame.
 */
package com.tencent.ttpic.module.editor.actions;

import com.tencent.view.RendererUtils;

class LazySnapGlDeleteRunnable implements Runnable {

    final LazySnapCleanupRunnable owner;

    LazySnapGlDeleteRunnable(LazySnapCleanupRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public void run() {
        this.owner.owner.selectView.setSecondPhoto(null, false);
        this.owner.owner.selectView.setPhoto(null, false);
        RendererUtils.deleteFrame();
    }

}
