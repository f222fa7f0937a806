/*
 * Queued by FadeRunnable on the view's event queue, it sets one fixed alpha on the photo view
 * during the fade-in.
 */
package com.tencent.ttpic.module.editor;

class FadeInStep implements Runnable {
    final int alpha;
    final FadeRunnable owner;

    FadeInStep(FadeRunnable owner, int alpha) {
        this.owner = owner;
        this.alpha = alpha;
    }

    @Override
    public void run() {
        this.owner.owner.photoView.setAlpha(this.alpha);
    }
}
