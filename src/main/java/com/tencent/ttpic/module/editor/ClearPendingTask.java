/*
 * Queued by FadeRunnable once its fade ends, it clears that runner's next photo if one is set.
 */
package com.tencent.ttpic.module.editor;

class ClearPendingTask implements Runnable {
    final FadeRunnable owner;

    ClearPendingTask(FadeRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.nextPhoto != null) {
            this.owner.nextPhoto.clear();
        }
    }
}
