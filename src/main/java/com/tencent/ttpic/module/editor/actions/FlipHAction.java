/*
 * Applies a horizontal flip. start posts ten scroll tasks to the photo view and signals
 * completion. It then sets a FlipFilter's first flag on and its second off, and passes the filter
 * to applyRender. stop does nothing.
 */
package com.tencent.ttpic.module.editor.actions;

import com.tencent.ttpic.module.editor.PhotoView;
import com.tencent.ttpic.util.effect.FlipFilter;

public class FlipHAction extends EditAction {
    private FlipFilter animator;
    private Runnable pendingUpdate;

    public FlipHAction() {
        ready = false;
        title = "FlipHAction";
    }

    @Override
    public void start() {
        animator = new FlipFilter();
        // Posts ten scroll tasks with horizontal flips 18, 36 up to 180; each replaces pendingUpdate, which
        // is then cleared.
        for (int frame = 0; frame < 10; frame++) {
            addFrame((float) (frame + 1) * 18, 0.0f);
        }
        pendingUpdate = null;
        notifyFinished();
        animator.setFlip(true, false);
        applyRender(animator, true, true);
    }

    @Override
    public void stop() {
    }

    /**
     * Each call builds a new PhotoScrollTask for the current view and overwrites pendingUpdate, so
     * only the last posted task stays referenced here.
     */
    private void addFrame(float flipX, float flipY) {
        PhotoView view = getPhotoView();
        this.pendingUpdate = new PhotoScrollTask(this, view, flipX, flipY);
        view.postRunnable(this.pendingUpdate);
    }
}
