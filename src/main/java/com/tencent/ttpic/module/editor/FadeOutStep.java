/*
 * Queued by FadeRunnable on the view's event queue, it sets one fixed alpha on the photo view
 * during the fade-out.
 */
package com.tencent.ttpic.module.editor;

class FadeOutStep implements Runnable {
    final int alpha;
    final FadeRunnable owner;

    FadeOutStep(FadeRunnable owner, int alpha) {
        this.owner = owner;
        this.alpha = alpha;
    }

    @Override
    public void run() {
        this.owner.owner.photoView.setAlpha(this.alpha);
    }
}
