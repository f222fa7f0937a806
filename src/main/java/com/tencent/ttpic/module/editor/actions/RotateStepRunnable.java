/*
 * Runnable that passes one fixed angle to the photo view's setImageRotation; RotateRAction posts
 * one for each step.
 */
package com.tencent.ttpic.module.editor.actions;

import com.tencent.ttpic.module.editor.PhotoView;

class RotateStepRunnable implements Runnable {
    final RotateRAction owner;
    final PhotoView view;
    final float angle;

    RotateStepRunnable(RotateRAction act, PhotoView v, float degree) {
        this.owner = act;
        this.view = v;
        this.angle = degree;
    }

    @Override
    public void run() {
        view.setImageRotation(angle);
    }

}
