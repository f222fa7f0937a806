/*
 * Moves the display rect from startRect to endRect in 20 equal steps 10 ms apart, passing each
 * through the controller's renderRect. It then shows endPhoto at its full-view rect and posts
 * AnimationEndTask. setTransition must be called before run. Only the first step passes the photo;
 * later steps pass null, so RectRenderTask changes only the rect.
 */
package com.tencent.ttpic.module.editor;

import android.graphics.RectF;

import com.tencent.view.Photo;

class RectAnimator implements Runnable {
    RectF endRect;
    Photo endPhoto;
    final PhotoTransitionController owner;

    RectF startRect;
    private final int steps;

    RectAnimator(PhotoTransitionController owner) {
        this.owner = owner;
        this.steps = 20;
    }

    public void setTransition(RectF startRect, RectF endRect, Photo endPhoto) {
        this.startRect = startRect;
        this.endRect = endRect;
        this.endPhoto = endPhoto;
    }

    @Override
    public void run() {
        // Each edge moves a twentieth of its distance per step: a top going from 0.25 to 0 moves
        // -0.0125 per step and reaches 0 after 20 steps, up to float rounding.
        float top_step = (this.endRect.top - this.startRect.top) / ((float) this.steps);
        float bottom_step = (this.endRect.bottom - this.startRect.bottom) / ((float) this.steps);
        float left_step = (this.endRect.left - this.startRect.left) / ((float) this.steps);
        float right_step = (this.endRect.right - this.startRect.right) / ((float) this.steps);
        RectF step_rect = new RectF(this.startRect);
        for (int i = 0; i < this.steps; i++) {
            step_rect.top += top_step;
            step_rect.bottom += bottom_step;
            step_rect.left += left_step;
            step_rect.right += right_step;
            if (i == 0) {
                this.owner.renderRect(step_rect, this.endPhoto, false);
            } else {
                this.owner.renderRect(step_rect, null, false);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        RectF mapped_rect = new RectF();
        // The closing rect is the full view mapped for endPhoto, with showPhoto true, unlike the
        // steps; it equals endRect when the transition's end rect was the full view.
        this.owner.mapRectToPhoto(new RectF(0.0F, 0.0F, 1.0F, 1.0F), mapped_rect, this.endPhoto);
        this.owner.photoView.setOverlayPhoto(null);
        this.owner.renderRect(mapped_rect, this.endPhoto, true);
        this.owner.photoView.postRunnable(new AnimationEndTask(this));
    }
}
