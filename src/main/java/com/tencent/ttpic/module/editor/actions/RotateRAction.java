/*
 * Quarter-turn action. start posts ten rotation steps to the photo view, then reports finished and
 * renders a 90-degree rotate filter with both flags true. Each new step removes the previous
 * runnable if that runnable is still queued.
 */
package com.tencent.ttpic.module.editor.actions;

import com.tencent.ttpic.module.editor.PhotoView;
import com.tencent.ttpic.util.effect.RotateFilter;

public class RotateRAction extends EditAction {
    private static final String TAG = RotateRAction.class.getSimpleName();

    private RotateFilter rotateParam;
    private Runnable stepRunnable;

    public RotateRAction() {
        this.ready = false;
        this.title = "RotateRAction";
    }

    @Override
    public void start() {
        rotateParam = new RotateFilter();

        // animate the 90 degree turn in ten steps
        for (int i = 0; i < 10; ++i) {
            // Step i posts the angle (i+1)*9, so the angles run 9, 18 and so on up to 90.
            postRotationStep((i+1) * 9);

            try {
                // Blocks the calling thread for 10 ms per step, about 100 ms in total.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        notifyFinished();

        rotateParam.setDegree(90.0f);
        applyRender(rotateParam, true, true);
    }

    @Override
    public void stop() {
    }

    private void postRotationStep(float delta) {
        PhotoView view = getPhotoView();

        // A step that has not run yet is replaced by the next one.
        if (stepRunnable != null) {
            view.removeRunnable(stepRunnable);
        }

        stepRunnable = new RotateStepRunnable(this, view, delta);
        view.postRunnable(stepRunnable);
    }

}
